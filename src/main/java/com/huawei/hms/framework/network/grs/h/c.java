package com.huawei.hms.framework.network.grs.h;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.IoUtils;
import com.huawei.hms.framework.common.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Read the configuration file in the Assets directory of the client.
 */
public class c {
    private static final String a = c.class.getSimpleName();

    /**
     * @return the file content, or an empty string if it is missing or a directory
     */
    public static String a(String filename, Context context) {
        if (TextUtils.isEmpty(filename)) {
            return "";
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream inputStream = null;
        File file = null;
        try {
            file = new File(filename);

            if (file.isDirectory()) {
                return "";
            }
            // Open the file by file name
            inputStream = context.getAssets().open(filename);
            byte[] buffer = new byte[8192];
            int count;
            // write to ByteArrayOutputStream in a byte buffer
            while ((count = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.flush();
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException ex) {
            Logger.w(a, "local config file is not exist." + "filename is " + "{%s}",
                    filename);
        } finally {
            IoUtils.closeSecure(out);
            IoUtils.closeSecure(inputStream);
        }
        return "";
    }

}
