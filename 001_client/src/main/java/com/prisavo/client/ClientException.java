package com.prisavo.client;

public final class ClientException extends Exception {
  public ClientException(String message) {
    super(message);
  }
}
