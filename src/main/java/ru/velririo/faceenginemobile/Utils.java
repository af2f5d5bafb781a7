/*
 * Static helpers for raw image buffers and for unpacking a zipped asset. Pixel arrays are
 * row-major, with pixel (x, y) at index y * width + x. The flip and mirror helpers swap pixels in
 * place, while rotate needs a scratch array of the same size. extractAssets opens an archive from
 * the app's assets and hands the stream to unzipStream, which writes each entry under filesDir/vl.
 * An IO error makes it return false, but a directory that cannot be created throws a
 * RuntimeException.
 */
package ru.velririo.faceenginemobile;

import android.content.Context;
import android.graphics.Rect;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Utils {

    /**
     * One mebibyte (1024 * 1024 = 1,048,576 bytes); unzipStream allocates one buffer of this size
     * per call and reuses it for every entry.
     */
    static final int READ_BUFFER_SIZE = 1024 * 1024;


    /**
     * Packs each group of four bytes into one int, little-endian: bytes {0x01, 0x02, 0x03, 0x04}
     * give 0x04030201. bytes.length must be a multiple of 4 or reading bytes[i + 3] overruns, and
     * result must hold at least bytes.length / 4 ints.
     */
    public static void bytesToInts(byte[] bytes, int[] result) {
        int j = 0;
        for(int i = 0; i < bytes.length; i += 4) {
            result[j] = ((bytes[i + 3] & 0xFF) << 24) | ((bytes[i + 2] & 0xFF) << 16) | ((bytes[i + 1] & 0xFF) << 8) | (bytes[i] & 0xFF);
            j++;
        }
    }

    /**
     * Counts 8-bit samples inside roi whose unsigned value is strictly below thresh; roi is
     * android.graphics.Rect, so right and bottom are excluded. With stride 10 and roi (2,1)-(4,3),
     * the indices read are 12, 13, 22 and 23. The & 0xFF keeps a byte of 200 from reading as -56.
     */
    public static int countPixelsBelow(byte[] pixels, int stride, Rect roi, int thresh) {
        int result = 0;
        for(int y = roi.top; y < roi.bottom; y++) {
            for(int x = roi.left; x < roi.right; x++) {
                int value = pixels[y * stride + x] & 0xFF;
                if (value < thresh) {
                    result++;
                }
            }
        }
        return result;
    }

    /**
     * Swaps row y with row height - 1 - y in place, and a middle row of odd height stays put
     * (height 5 swaps 0 with 4 and 1 with 3). Takes height before width, unlike flipVerticalSwap,
     * which performs the same swap.
     */
    public static void flipVertical(int[] imageDataRGBA, int height, int width) {
        for (int y = 0; y < height/2; y++) {
            for (int x = 0; x < width; x++) {
                int topIndex = y * width + x;
                int bottomIndex = (height - y - 1) * width + x;
                int temp = imageDataRGBA[topIndex];
                imageDataRGBA[topIndex] = imageDataRGBA[bottomIndex];
                imageDataRGBA[bottomIndex] = temp;
            }
        }
    }

    public static void flipVerticalSwap(int[] imageDataRGBA, int width, int height) {
        for (int y = 0; y < height / 2; y++) {
            for (int x = 0; x < width; x++) {
                int idx1 = y * width + x;
                int idx2 = (height - y - 1) * width + x;
                int temp = imageDataRGBA[idx1];
                imageDataRGBA[idx1] = imageDataRGBA[idx2];
                imageDataRGBA[idx2] = temp;
            }
        }
    }

    /**
     * Mirrors every row in place by swapping column x with column width - 1 - x; width 4 swaps 0
     * with 3 and 1 with 2, and a middle column of odd width stays.
     */
    public static void reverseRows(int[] imageDataRGBA, int width, int height) {
        for (int x = 0; x < width/2; x++) {
            for (int y = 0; y < height; y++) {
                int rowStart = y * width;
                int leftIndex = rowStart + x;
                int rightIndex = rowStart + width - 1 - x;
                int temp = imageDataRGBA[leftIndex];
                imageDataRGBA[leftIndex] = imageDataRGBA[rightIndex];
                imageDataRGBA[rightIndex] = temp;
            }
        }
    }

    // Rotates the image 90 degrees clockwise into the scratch array, then copies it back.
    public static void rotate(int[] imageDataRGBA, int[] imageDataRGBARot, int width, int height) {
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int idx1 = y * width + x;
                // Source pixel (x, y) lands in row x, column height - 1 - y of a result that is
                // height pixels wide and width tall; with width 3 and height 2, source (0, 0) goes
                // to index 1.
                int idx2 = x * height + (height - y - 1);
                imageDataRGBARot[idx2] = imageDataRGBA[idx1];
            }
        }
        // The scratch array needs width * height elements, and imageDataRGBA must be at least as
        // long as it. Afterwards the caller must read the data as rows of height pixels.
        System.arraycopy(imageDataRGBARot, 0, imageDataRGBA, 0,imageDataRGBARot.length);
    }

    /**
     * Returns false if the asset cannot be opened or an entry fails to copy. A directory that
     * cannot be created throws a RuntimeException from unzipStream instead.
     */
    public static boolean extractAssets(Context c, String assetsArchiveFileName) {
        try {
            InputStream is = c.getAssets().open(assetsArchiveFileName);
            if (!unzipStream(c, is)) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    // Unpacks the zip stream into <filesDir>/vl/.
    private static boolean unzipStream(Context c, InputStream is) {
        String outputDirectory = c.getFilesDir() + "/vl";
        File outputDirectoryFile = new File(outputDirectory);
        // mkdirs returns false when the directory already exists, so a false result counts as
        // failure only when no directory is present.
        boolean success = outputDirectoryFile.mkdirs();
        if (!success) {
            if (!outputDirectoryFile.isDirectory()) {
                throw new RuntimeException("mkdir failed: unable to create dir:" + "/vl");
            }
        }
        byte[] buff = new byte[READ_BUFFER_SIZE];
        // The trailing slash lets each entry name be appended directly to form its output path.
        outputDirectory = c.getFilesDir() + "/vl/";
        // Closing the zip stream also closes the asset stream it wraps.
        try (ZipInputStream zi = new ZipInputStream(new BufferedInputStream(is))) {
            ZipEntry zipEntry;
            while ((zipEntry = zi.getNextEntry()) != null) {
                String fileName = zipEntry.getName();
                if (zipEntry.isDirectory()) {
                    File directoryFile = new File(outputDirectory + fileName);
                    boolean directorySuccess = directoryFile.mkdirs();
                    if (!directorySuccess) {
                        if (!directoryFile.isDirectory()) {
                            throw new RuntimeException(String.format("mkdir failed: unable to create dir:%s %s", outputDirectory, fileName));
                        }
                    }
                } else {
                    // A file entry whose parent directory was not created first makes
                    // FileOutputStream throw, which ends extraction with false. Entry names are
                    // joined to the path unchanged.
                    try (BufferedOutputStream bo = new BufferedOutputStream(new FileOutputStream(outputDirectory + fileName))) {
                        int n;
                        // read returns -1 at the end of the current entry, not of the archive, so
                        // this loop copies exactly one file.
                        while ((n = zi.read(buff)) != -1) {
                            bo.write(buff, 0, n);
                        }
                        bo.flush();
                        System.out.println("CREATED FILE FROM ASSETS: " + outputDirectory + fileName);
                    }
                    zi.closeEntry();
                }
            }
        } catch (IOException return_status) {
            return false;
        }
        return true;
    }
}
