/*
 * Background thread that downloads a remote XML document over HTTP and passes its text to the
 * HomeIndex handler. It posts message 2 before connecting. On success it sends a Message with what
 * 11 and the whole body as a String in obj. On an exception it sends message 0 instead.
 */
package com.prirolix.beton.function.firstpager;

import android.os.Message;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

class AppLinkFetchThread extends Thread {
    final HomeIndex index;
    
    AppLinkFetchThread(HomeIndex index) {
        super();
        
        this.index = index;
    }

    @Override
    public void run() {
        index.getHandler().obtainMessage(2).sendToTarget();
        
        String strLine;
        HttpURLConnection conn;
        try {
            String htmlContent = "";
            String urlPath = "http://links.example:8090/hnt/app/appLink.xml";
            
            URL url = new URL(urlPath);
            
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(false);
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("GET");
            
            // The body is decoded as GB2312 rather than the platform default, and lines are joined
            // with no separator, so the server's line breaks are dropped.
            InputStreamReader in = new InputStreamReader(conn.getInputStream(), "GB2312");
            BufferedReader buffer = new BufferedReader(in);
            while ((strLine = buffer.readLine()) != null) {
                htmlContent += strLine;
            }
            in.close();
            conn.disconnect();
            
            Message msg = new Message();
            msg.what = 11;
            msg.obj = htmlContent;
            index.getHandler().sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure reports message 0, including running past the 30-second connect or read
            // limit.
            index.getHandler().obtainMessage(0).sendToTarget();
        }
    }
}
