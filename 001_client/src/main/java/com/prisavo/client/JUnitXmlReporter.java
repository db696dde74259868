/*
 * Builds a JUnit-style XML test report in memory as results arrive and writes it to a file when
 * the run finishes. The constructor creates a document whose root testsuite element wraps the
 * suite element that every test case is appended to, and it starts a stopwatch. Each success or
 * failure callback appends a testcase, and finish stamps the total time and serializes the
 * document. finish is expected to run last, since results that arrive after it are not written
 * unless the report is saved again.
 */
package com.prisavo.client;

import com.google.common.base.Stopwatch;

import java.io.File;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class JUnitXmlReporter implements GameTestListener {
    private final File outputFile;
    private final Document document;
    private final Element suiteElement;
    private final Stopwatch stopwatch;

    private Element appendTestCase(GameTestInfo info, String testName) {
        Element element = document.createElement("testcase");
        element.setAttribute("name", testName);
        element.setAttribute("classname", info.getStructureName());
        // Elapsed milliseconds become seconds, so 1500 ms is written as 1.5.
        element.setAttribute("time", String.valueOf((double)info.getElapsedMillis() / 1000.0D));
        suiteElement.appendChild(element);
        return element;
    }

    @Override
    public void onTestFailure(GameTestInfo info) {
        String s = info.getTestName();
        String message = info.getError().getMessage();
        Element resultElement;
        // Only required tests count as failures; a failed optional test is reported as skipped,
        // and both carry the error message.
        if (info.isRequired()) {
            resultElement = document.createElement("failure");
            resultElement.setAttribute("message", message);
        } else {
            resultElement = document.createElement("skipped");
            resultElement.setAttribute("message", message);
        }

        Element testCaseElement = appendTestCase(info, s);
        testCaseElement.appendChild(resultElement);
    }

    @Override
    public void onTestSuccess(GameTestInfo info) {
        String s = info.getTestName();
        appendTestCase(info, s);
    }

    public void writeReport(File file) throws TransformerException {
        TransformerFactory transformerfactory = TransformerFactory.newInstance();
        Transformer transformer = transformerfactory.newTransformer();
        DOMSource domsource = new DOMSource(document);
        StreamResult streamresult = new StreamResult(file);
        transformer.transform(domsource, streamresult);
    }

    @Override
    public void finish() {
        // Guava's Stopwatch throws IllegalStateException when it is stopped twice, so finish is
        // meant to run once.
        stopwatch.stop();
        suiteElement.setAttribute("time", String.valueOf((double)stopwatch.elapsed(TimeUnit.MILLISECONDS) / 1000.0D));

        try {
            writeReport(outputFile);
        } catch (TransformerException transformerexception) {
            // TransformerException is checked and finish declares none, so a failed write surfaces
            // as an unchecked Error.
            throw new Error("Couldn't save test report", transformerexception);
        }
    }

    public JUnitXmlReporter(File file) throws ParserConfigurationException {
        outputFile = file;
        DocumentBuilderFactory documentbuilderfactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder documentbuilder = documentbuilderfactory.newDocumentBuilder();
        document = documentbuilder.newDocument();
        suiteElement = document.createElement("testsuite");
        Element element = document.createElement("testsuite");
        element.appendChild(suiteElement);
        document.appendChild(element);
        // The timestamp is the construction time, written as an ISO-8601 instant in UTC.
        suiteElement.setAttribute("timestamp", DateTimeFormatter.ISO_INSTANT.format(Instant.now()));
        stopwatch = Stopwatch.createStarted();
    }
}
