/*
 * Reads and writes level data stored as a levels.json text file. readFromFile and writeToFile use
 * the copy in the app's external files directory, while loadJSONFromAsset reads the copy packaged
 * in the assets.
 */
package com.obbevel.hexabox;

import android.content.Context;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

public class RetrieveAndSaveJSONDataFromFile {

    //Reads data from file
    public static String readFromFile(Context context){
        String filename = "levels.json";
        File myExternalFile = new File(context.getExternalFilesDir(null), filename);
        StringBuilder text = new StringBuilder();
        try{
            BufferedReader br = new BufferedReader(new FileReader(myExternalFile));
            String line;
            // Each line is joined back with '\n', so the result ends with a newline even when the
            // file does not.
            while((line = br.readLine())!= null)
            {
                text.append(line);
                text.append('\n');

            }

            br.close();
        }
        catch(IOException e){

        }
        // On an IOException, for example when the file does not exist yet, the method returns
        // whatever was read before the failure, or an empty string if nothing was read.
        return text.toString();
    }

    public static String loadJSONFromAsset(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("levels.json");
            // The buffer is sized from available() and filled by a single read call, then decoded
            // as UTF-8. Any IOException makes the method return null rather than an empty string.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }
    public static void writeToFile(Context context, String data){
        String filename = "levels.json";
        File myExternalFile = new File(context.getExternalFilesDir(null), filename);
        FileWriter fw = null;
        try {
            // FileWriter replaces any existing content rather than appending to it, and a toast
            // then tells the user whether the write worked.
            fw = new FileWriter(myExternalFile);
            fw.write(data);
            fw.close();
            Toast.makeText(context, "Writing was successful",
                    Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context,"Error while writing", Toast.LENGTH_SHORT).show();
        }
    }


}
