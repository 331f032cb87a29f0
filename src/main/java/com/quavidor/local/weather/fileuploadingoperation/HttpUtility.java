package com.quavidor.local.weather.fileuploadingoperation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One HTTP request at a time: send it, read its body, then disconnect.
 */
public class HttpUtility {

    private static HttpURLConnection httpConn;

    public static HttpURLConnection sendGetRequest(String requestURL) throws IOException {
        httpConn = (HttpURLConnection) new URL(requestURL).openConnection();
        httpConn.setUseCaches(false);
        httpConn.setRequestMethod("GET");
        return httpConn;
    }

    /**
     * Returns the body of the last request, the error body when the server answered with an error
     * status.
     */
    public static String readSingleLineRespone() throws IOException {
        InputStream inputStream = httpConn.getResponseCode() >= 400 ? httpConn.getErrorStream() : httpConn.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        StringBuilder response = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            response.append(line);
        }
        reader.close();
        return response.toString();
    }

    public static void disconnect() {
        if (httpConn != null) {
            httpConn.disconnect();
        }
    }
}
