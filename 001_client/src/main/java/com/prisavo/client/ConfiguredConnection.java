package com.prisavo.client;

public final class ConfiguredConnection extends HttpRequest {
	public ConfiguredConnection(String url, int connectTimeout, int readTimeout) {
		super(url, connectTimeout, readTimeout);
	}

	@Override
	public ConfiguredConnection openConnection2() {
		try {
			this.connection.setDoInput(true);
			this.connection.setDoOutput(true);
			this.connection.setUseCaches(false);
			this.connection.setRequestMethod(StringDecrypter.decrypt(""));
			return this;
		} catch (Exception e) {
			throw new LoadException(e.getMessage(), e);
		}
	}
}
