/*
 * Writes a byte array to a named file, creating it or replacing any existing content.
 */
package com.zalrelia.tools.encryption.util;

import java.io.File;
import java.io.FileOutputStream;

public final class FileUtil {

    private FileUtil() {
        //Clase para manejo de archivos
    }

    public static void writeToFile(final String filename, final byte[] raw) throws Exception {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(filename));
            fos.write(raw);
        } finally {
            // The stream is null only when opening failed, so close runs whenever a stream exists,
            // even if write throws.
            if (fos != null) {
                fos.close();
            }
        }

    }
}
