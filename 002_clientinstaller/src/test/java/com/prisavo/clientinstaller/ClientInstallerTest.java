package com.prisavo.clientinstaller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.zip.ZipFile;

import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.paint.Color;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

/**
 * Drives the installer window as PrisaVoClientInstaller builds it; needs a display (xvfb-run).
 * A local HTTP server stands in for the update site through -Dprisavo.updateSite.
 */
class ClientInstallerTest
{

	private static final String VERSION = "PrisaVoClient-1.17.1-1.4";
	private static HttpServer site;
	private static volatile String latestVersion = "1.17.1";

	@TempDir
	Path dir;

	@BeforeAll
	static void startSiteAndToolkit() throws Exception
	{
		site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		site.createContext("/client/versions1.17.1.json", exchange -> {
			byte[] body = ("{\"latestVersion\":{\"type\":\"\",\"version\":\"" + latestVersion + "\"}}").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		site.start();
		System.setProperty("prisavo.updateSite", "http://127.0.0.1:" + site.getAddress().getPort() + "/");
		Platform.setImplicitExit(false);
		Platform.startup(() -> {});
	}

	@AfterAll
	static void stopSite()
	{
		site.stop(0);
	}

	@Test
	void installWritesClientAndVersionFile() throws Exception
	{
		Label info = this.install(this.dir.toString());
		assertEquals("PrisaVo client installato correttamente", info.getText());
		assertEquals(Color.LIMEGREEN, info.getTextFill());
		Path versionFolder = this.dir.resolve("versions").resolve(VERSION);
		JSONObject versionFile = new JSONObject(Files.readString(versionFolder.resolve(VERSION + ".json")));
		assertEquals("net.minecraft.client.main.Main", versionFile.getString("mainClass"));
		try (ZipFile clientJar = new ZipFile(versionFolder.resolve(VERSION + ".jar").toFile())) {
			assertNotNull(clientJar.getEntry("META-INF/maven/com.prisavo/001_client/pom.properties"));
		}
	}

	@Test
	void pathThatDoesNotExistIsRefused() throws Exception
	{
		assertEquals("ERRORE! Questo percorso non esiste", this.install(this.dir.resolve("missing").toString()).getText());
	}

	@Test
	void pathThatIsAFileIsRefused() throws Exception
	{
		Path file = Files.writeString(this.dir.resolve("file.txt"), "x");
		assertEquals("ERRORE! Questo percorso non è una cartella", this.install(file.toString()).getText());
		assertTrue(Files.isRegularFile(file));
	}

	@Test
	void failedInstallShowsInstallException() throws Exception
	{
		// A file named "versions" keeps the version folder from being created.
		Files.writeString(this.dir.resolve("versions"), "x");
		Label info = this.install(this.dir.toString());
		assertTrue(info.getText().startsWith("ERRORE! Impossibile creare la cartella "), info.getText());
		assertEquals(Color.RED, info.getTextFill());
	}

	@Test
	void promptOnlyForAnotherVersion() throws Exception
	{
		try {
			// The checks that the other tests' windows started must not see the version switched below.
			for (Thread started : Thread.getAllStackTraces().keySet()) {
				if (started instanceof CheckVersionThread) {
					started.join(10000);
				}
			}
			runVersionCheck();
			assertEquals(List.of(), onFx(ClientInstallerTest::prompts));
			latestVersion = "1.18";
			runVersionCheck();
			assertEquals(List.of("Versione 1.18 disponibile"), onFx(() -> {
				List<DialogPane> prompts = prompts();
				prompts.forEach(prompt -> ((Button)prompt.lookupButton(ButtonType.CANCEL)).fire());
				return prompts.stream().map(DialogPane::getHeaderText).collect(Collectors.toList());
			}));
		}
		finally {
			latestVersion = "1.17.1";
		}
	}

	private static void runVersionCheck() throws Exception
	{
		CheckVersionThread thread = new CheckVersionThread();
		thread.start();
		thread.join(10000);
	}

	private static List<DialogPane> prompts()
	{
		return Window.getWindows().stream()
			.filter(window -> window.getScene().getRoot() instanceof DialogPane)
			.map(window -> (DialogPane)window.getScene().getRoot())
			.collect(Collectors.toList());
	}

	/**
	 * Opens the installer window, types the path, presses "Installa" and returns the info label.
	 */
	private Label install(String path) throws Exception
	{
		return onFx(() -> {
			Stage stage = new Stage();
			new PrisaVoClientInstaller().start(stage);
			Scene scene = stage.getScene();
			((TextField)scene.lookup("#minecraftPath")).setText(path);
			((Button)scene.lookup("#installButton")).fire();
			stage.hide();
			return (Label)scene.lookup("#infoLabel");
		});
	}

	private static <T> T onFx(Callable<T> callable) throws Exception
	{
		FutureTask<T> task = new FutureTask<>(callable);
		Platform.runLater(task);
		return task.get(10, TimeUnit.SECONDS);
	}

}
