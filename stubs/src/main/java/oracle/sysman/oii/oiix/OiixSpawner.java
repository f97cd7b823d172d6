// Stand-in for the installer host: runs a child process (ProcessBuilder).
package oracle.sysman.oii.oiix;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class OiixSpawner {
    private final OutputStream m_out;
    private final OutputStream m_err;
    private Process m_proc;
    private final List<Thread> m_pumps = new ArrayList<>();
    private int m_result = -1;

    public OiixSpawner() {
        this(null, null);
    }

    public OiixSpawner(OutputStream out, OutputStream err) {
        m_out = out;
        m_err = err;
    }

    /** Starts the command (split at white space) without waiting for it. */
    public void beginExecute(String command) {
        StringTokenizer st = new StringTokenizer(command);
        String[] argv = new String[st.countTokens()];
        for (int i = 0; st.hasMoreTokens(); i++)
            argv[i] = st.nextToken();
        start(argv);
    }

    /** Runs the command and waits for it. */
    public void execute(String[] argv) {
        start(argv);
        awaitCompletion();
    }

    public void awaitCompletion() {
        try {
            m_result = m_proc.waitFor();
            for (Thread t : m_pumps)
                t.join();
        } catch (InterruptedException e) {
            throw new OiixSpawnException("interrupted", e);
        }
    }

    public int getResultCode() {
        return m_result;
    }

    private void start(String[] argv) {
        try {
            // Spawned processes run in the host's working directory, with the variables it set.
            ProcessBuilder pb = new ProcessBuilder(argv).directory(new java.io.File(OiixEnvironmentOps.getCurrentWorkingDir()));
            pb.environment().putAll(OiixEnvironmentOps.s_env);
            m_proc = pb.start();
        } catch (IOException | IllegalArgumentException | IndexOutOfBoundsException e) {
            throw new OiixSpawnException(e.getMessage(), e);
        }
        pump(m_proc.getInputStream(), m_out);
        pump(m_proc.getErrorStream(), m_err);
    }

    private void pump(InputStream in, OutputStream out) {
        Thread t = new Thread(() -> {
            try {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0;)
                    if (out != null)
                        out.write(b, 0, n);
                if (out != null)
                    out.flush();
            } catch (IOException e) {
                // the stream closed with the process
            }
        });
        t.setDaemon(true);
        t.start();
        m_pumps.add(t);
    }
}
