/*
 * Verifies that each public static int in the nested classes of R appears in the resource table
 * aapt2 builds: compile, link into target/res.apk, dump, then search the dump per field.
 */
package com.hy.lamlzb.nearme.vivo.resources;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {

    private static String aapt2(String args) throws Exception {
        Process process = new ProcessBuilder(("aapt2 " + args).split(" ")).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes());
        // A non-zero exit fails the test, with aapt2's merged output as the message.
        assertEquals(out, 0, process.waitFor());
        return out;
    }

    @Test
    public void everyIdOfRNamesItsResource() throws Exception {
        aapt2("compile --dir src/main/res -o target/res.zip");
        aapt2("link --manifest src/main/AndroidManifest.xml -o target/res.apk target/res.zip");
        String dump = aapt2("dump resources target/res.apk");
        String missed = "";
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // For example, value 0x7f010000 in R.string field app_name becomes "0x7f010000
                // string/app_name".
                String entry = String.format("0x%08x %s/%s", field.getInt(null), type.getSimpleName(), field.getName());
                // The trailing space keeps the name app from matching app_name.
                if (!dump.contains(entry + " ")) {
                    missed += entry + "\n";
                }
            }
        }
        // All misses are gathered first, so one failure lists every one.
        assertEquals("not in aapt2's table", "", missed);
    }
}
