// Stand-in for the installer host: Unix system calls.
package oracle.sysman.oii.oiip.osd.unix;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import oracle.sysman.oii.oiil.OiilNativeException;

public class OiipuUnixOps {
    /** Runs command through /bin/sh like system(3), feeding it in; out and err (may be null) get its output. Returns its exit status. */
    public static int sysFunction(String command, InputStream in, OutputStream out, OutputStream err) {
        try {
            ProcessBuilder pb = new ProcessBuilder("/bin/sh", "-c", command);
            if (out == null)
                pb.redirectOutput(ProcessBuilder.Redirect.DISCARD);
            if (err == null)
                pb.redirectError(ProcessBuilder.Redirect.DISCARD);
            Process p = pb.start();
            Thread o = copy(out == null ? null : p.getInputStream(), out);
            Thread e = copy(err == null ? null : p.getErrorStream(), err);
            try (OutputStream stdin = p.getOutputStream()) {
                if (in != null)
                    in.transferTo(stdin);
            } catch (IOException closed) {
                // the command ended without reading all its input
            }
            int rc = p.waitFor();
            o.join();
            e.join();
            return rc;
        } catch (IOException | InterruptedException ex) {
            throw new OiilNativeException(ex.toString());
        }
    }

    private static Thread copy(InputStream from, OutputStream to) {
        Thread t = new Thread(() -> {
            try {
                if (from != null)
                    synchronized (to) {
                        from.transferTo(to);
                    }
            } catch (IOException ignored) {
                // the stream closed with the process
            }
        });
        t.start();
        return t;
    }
}
