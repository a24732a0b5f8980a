/*
 * Appends one timestamped line to a text file, doing the disk work on a new background thread so
 * the caller never waits on file I/O.
 */
package com.yc.pedometer.log;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogWrite {

    /**
     * Each call starts its own thread, so lines from calls made close together may reach the file
     * in any order.
     */
    public static void printText(final String fileName, final String msg) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogWrite.writeText(fileName, msg);
            }
        }).start();
    }

    private static void writeText(String fileName, String msg) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.US);
            String date = format.format(new Date());
            // Opening with append set to true keeps earlier lines, and a missing file is created.
            FileWriter fileWriter = new FileWriter(fileName, true);
            BufferedWriter writer = new BufferedWriter(fileWriter);
            writer.write(date + " " + msg);
            writer.newLine();
            writer.flush();
            writer.close();
            fileWriter.close();
        } catch (IOException e) {

        }
    }
}
