package com.valbevio.valentineweeksms2016;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

import webservice.WebServiceStandIn;

/**
 * Runs the web service stand-in for the whole test run, on the port that R.string.url names.
 */
public class WebServiceListener extends RunListener {
    private HttpServer server;

    @Override
    public void testRunStarted(Description description) throws Exception {
        server = WebServiceStandIn.start(18089, new File("stubs/server/data"));
    }

    @Override
    public void testRunFinished(Result result) {
        server.stop(0);
    }
}
