/*
 * Tests the REST Artifactory client against an in-process HTTP server that imitates the repository
 * API: repository listing, version search, storage folder listing, and GET, HEAD, PUT and DELETE
 * of files. The server's contents live in the shared static map files, so a test that adds or
 * deploys entries changes what later requests see. The static GET counter is shared too. Each test
 * builds its client repositories through remote and its artifacts through tool or the factory,
 * then checks what the client returns or throws, what lands in a temporary cache folder, or what
 * the server map holds afterwards.
 */
package com.oracle.cie.rest;

import com.oracle.cie.common.util.IOUtil;
import com.oracle.cie.dependency.mgmt.Artifact;
import com.oracle.cie.dependency.mgmt.DependencyManagementFactory;
import com.oracle.cie.rest.impl.DownloadProgressStatusHolder;
import com.oracle.cie.rest.impl.RestConnection;
import com.oracle.cie.rest.impl.RestConnectionConfig;
import com.oracle.cie.rest.impl.RestQuery;
import com.oracle.cie.gdr.repository.RepositoryBOMConfig;
import com.oracle.cie.gdr.repository.RepositoryReleaseVersionResolver;
import com.oracle.cie.gdr.services.RepositoryArtifact;
import com.oracle.cie.gdr.services.RepositoryService;
import com.oracle.cie.gdr.services.VariableResolverService;
import com.oracle.cie.gdr.xml.cpd.RepoFileType;
import com.oracle.cie.repository.common.config.RepoCommonConfig;
import com.oracle.cie.repository.common.exceptions.RepositoryCommonException;
import com.oracle.cie.repository.resolver.RepositoryVersionResolver;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

/**
 * The Artifactory client against a small Artifactory-like server on 127.0.0.1 (basic auth
 * deployer/secret; repository libs-release kept in memory).
 */
public class RestArtifactoryTest {

    /**
     * Class-level temporary root; every test makes its own cache or download folder under it, so
     * the caches of different tests never overlap.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Started once in start and stopped in stop;
     * plainConnectionDownloadsWithCredentialsAndReportsFailures adds and removes an extra context
     * on it.
     */
    static HttpServer server;
    /**
     * Server URL ending in /artifactory, built from the port the system actually bound; the
     * handler also echoes it in its responses.
     */
    static String base;
    /**
     * The server's repository content, keyed by path inside libs-release such as
     * org/acme/tool/1.2/tool-1.2.jar. It is synchronized because the HTTP server's handler threads
     * and the test thread both read and write it.
     */
    static final Map<String, byte[]> files = Collections.synchronizedMap(new HashMap<String, byte[]>());
    /**
     * Paths whose GET and HEAD responses carry this MD5 header value instead of one computed from
     * the stored bytes.
     */
    static final Map<String, String> badMd5 = new HashMap<String, String>();
    /**
     * Counts GET requests that returned a file body, not HEAD requests, so a test can tell whether
     * a retrieval reached the server.
     */
    static final AtomicInteger gets = new AtomicInteger();

    /**
     * Fills the server with the three tool versions, the bad jar and a release-version definition,
     * then starts the server.
     */
    @BeforeClass
    public static void start() throws Exception {
        // These properties are set before any test runs; the default cache goes into a temp folder
        // so no run writes outside the temporary root.
        System.setProperty("rest.retryCount", "1");
        System.setProperty("rest.cacheRepository", tmp.newFolder("default-cache").getPath());
        for (String v : new String[] {"1.2", "1.9", "1.10"})
            files.put("org/acme/tool/" + v + "/tool-" + v + ".jar", ("tool " + v).getBytes(StandardCharsets.UTF_8));
        files.put("org/acme/bad/1.0/bad-1.0.jar", "corrupt".getBytes(StandardCharsets.UTF_8));
        files.put("com/oracle/cie/gdr/version/release-version-def/12.2-1/release-version-def-12.2-1.xml",
                  "<release-version-def><release-versions><release-version token='APP' value='12.2.1.4'/></release-versions></release-version-def>"
                  .getBytes(StandardCharsets.UTF_8));
        badMd5.put("org/acme/bad/1.0/bad-1.0.jar", "00000000000000000000000000000000");
        // Port 0 lets the system pick a free port; the real one is read back below to build base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/artifactory", RestArtifactoryTest::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/artifactory";
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    /**
     * Returns the MD5 of the bytes as 32 lowercase hex characters, two per byte, the form compared
     * against the X-Checksum-Md5 header.
     */
    static String md5(byte[] b) throws Exception {
        StringBuilder s = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(b)) s.append(String.format("%02x", x));
        return s.toString();
    }

    /**
     * Passing -1 as the length tells HttpServer there is no body, so a null body gives a
     * header-only response; the exchange is closed either way.
     */
    static void send(HttpExchange ex, int status, String type, byte[] body) throws java.io.IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) try (OutputStream o = ex.getResponseBody()) { o.write(body); }
        ex.close();
    }

    /**
     * Parses the raw query into a map; only values are URL-decoded, and a parameter with no = maps
     * to an empty string. A repeated key keeps its last value.
     */
    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<String, String>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String p : raw.split("&")) {
            String[] kv = p.split("=", 2);
            q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    /**
     * The one handler for all /artifactory requests. A request without the expected basic-auth
     * header gets 401 with a challenge before any path is looked at. Otherwise the route is chosen
     * by path prefix, and any exception becomes a 500.
     */
    static void handle(HttpExchange ex) throws java.io.IOException {
        try {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String ok = "Basic " + Base64.getEncoder().encodeToString("deployer:secret".getBytes(StandardCharsets.UTF_8));
            if (!ok.equals(auth)) {
                ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"artifactory\"");
                send(ex, 401, "text/plain", null);
                return;
            }
            // Strip the context prefix so the routes below compare paths inside /artifactory.
            String path = ex.getRequestURI().getPath().substring("/artifactory".length());
            String method = ex.getRequestMethod();
            if (path.equals("/api/repositories")) {
                send(ex, 200, "application/json", ("[{\"key\":\"libs-release\",\"type\":\"LOCAL\",\"url\":\"" + base
                     + "/libs-release\"}]").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/search/")) {
                Map<String, String> q = query(ex);
                // Search takes the group and artifact parameters: g=org.acme, a=tool gives the
                // prefix org/acme/tool/, and the folder right after it is taken as the version. A
                // file with several names in one version folder adds that version more than once.
                String prefix = q.get("g").replace('.', '/') + "/" + q.get("a") + "/";
                List<String> versions = new ArrayList<String>();
                for (String f : files.keySet())
                    if (f.startsWith(prefix)) versions.add(f.substring(prefix.length()).split("/")[0]);
                if (versions.isEmpty()) { send(ex, 404, "text/plain", null); return; }
                if (path.endsWith("/latestVersion")) {
                    // Orders versions by replacing each dot with 0 and comparing as integers: 1.2
                    // becomes 102, 1.9 becomes 109 and 1.10 becomes 1010, so the last element and
                    // the answer is 1.10.
                    versions.sort((a, b) -> new java.math.BigInteger(a.replace(".", "0")).compareTo(new java.math.BigInteger(b.replace(".", "0"))));
                    send(ex, 200, "text/plain", versions.get(versions.size() - 1).getBytes(StandardCharsets.UTF_8));
                } else {
                    StringBuilder j = new StringBuilder("{\"results\":[");
                    // The builder starts with the 12 characters of {"results":[, so a comma is
                    // written only before the second and later entries.
                    for (String v : versions) j.append(j.length() > 12 ? "," : "").append("{\"version\":\"").append(v).append("\"}");
                    send(ex, 200, "application/json", j.append("]}").toString().getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/api/storage/libs-release/")) {
                // Lists the direct children of a folder. For dir org/acme/, the file
                // org/acme/tool/1.2/tool-1.2.jar gives the entry /tool with folder true. The
                // indexOf check keeps one entry per child, and an empty listing is a 404.
                String dir = path.substring("/api/storage/libs-release/".length()) + "/";
                StringBuilder j = new StringBuilder();
                for (String f : files.keySet()) if (f.startsWith(dir)) {
                    String child = f.substring(dir.length());
                    boolean folder = child.contains("/");
                    String entry = "{\"uri\":\"/" + child.split("/")[0] + "\",\"folder\":" + folder + "}";
                    if (j.indexOf(entry) < 0) j.append(j.length() > 0 ? "," : "").append(entry);
                }
                if (j.length() == 0) { send(ex, 404, "text/plain", null); return; }
                send(ex, 200, "application/json", ("{\"children\":[" + j + "]}").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/libs-release/")) {
                String f = path.substring("/libs-release/".length());
                if (method.equals("DELETE")) {
                    // Removes the exact path and anything under it when the path names a folder; a
                    // sibling such as the pom of the same version stays.
                    files.keySet().removeIf(k -> k.equals(f) || k.startsWith(f + "/"));
                    send(ex, 204, "text/plain", null);
                    return;
                }
                if (method.equals("PUT")) {
                    byte[] body = ex.getRequestBody().readAllBytes();
                    // A PUT is stored only when its X-Checksum-Md5 header equals the MD5 of the
                    // body, otherwise it gets 409; deployArtifact relies on this to prove the
                    // checksum is sent.
                    if (!md5(body).equals(ex.getRequestHeaders().getFirst("X-Checksum-Md5"))) { send(ex, 409, "text/plain", null); return; }
                    files.put(f, body);
                    send(ex, 201, "application/json", ("{\"uri\":\"" + base + "/libs-release/" + f + "\"}").getBytes(StandardCharsets.UTF_8));
                    return;
                }
                byte[] b = files.get(f);
                if (b == null) { send(ex, 404, "text/plain", null); return; }
                // Every file response carries checksum headers. The SHA-1 header is a fixed word,
                // so only the MD5 header reflects the content.
                ex.getResponseHeaders().set("X-Checksum-Md5", badMd5.containsKey(f) ? badMd5.get(f) : md5(b));
                ex.getResponseHeaders().set("X-Checksum-Sha1", "sha1");
                if (method.equals("HEAD")) {
                    // HEAD reports the size in Content-Length but sends no body, hence the -1
                    // length.
                    ex.getResponseHeaders().set("Content-Length", String.valueOf(b.length));
                    ex.sendResponseHeaders(200, -1);
                    ex.close();
                } else {
                    gets.incrementAndGet();
                    send(ex, 200, "application/java-archive", b);
                }
            } else {
                send(ex, 404, "text/plain", null);
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", null);
        }
    }

    /**
     * Client repository for libs-release on this server with the given password; a wrong password
     * makes every request answer 401.
     */
    static Repository remote(String password) {
        return RestFactory.getRepository(null, base + "/libs-release", "deployer", password);
    }

    /**
     * The org.acme:tool jar of the given version, whose repository path matches the keys in files.
     */
    static Artifact tool(String version) {
        return DependencyManagementFactory.getInstance().getArtifact("org.acme", "tool", version, "jar");
    }

    @Test
    public void latestVersionIsRetrievedIntoTheCacheOnce() throws Exception {
        // Search must pick 1.10 over 1.9 and 1.2, then a second retrieve must come from the cache
        // without another GET.
        RestHandler handler = RestFactory.getRestHandler();
        List<Repository> repos = Collections.singletonList(remote("secret"));
        assertEquals("1.10", handler.latestVersionSearch("org.acme", "tool", null, repos).getVersion());

        Repository cache = RestFactory.getRepository("cache", RepositoryType.CACHE, tmp.newFolder("cache1").getPath(), null, null);
        File f = handler.retrieveArtifact(tool("1.10"), repos, cache, true);
        assertEquals("tool 1.10", new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        // The retrieve also stores a .md5 file beside the artifact.
        assertTrue(new File(f.getPath() + ".md5").isFile());
        int fetched = gets.get();
        // The same File is returned again, and the GET count is unchanged.
        assertEquals(f, handler.retrieveArtifact(tool("1.10"), repos, cache, true));
        assertEquals("a cached artifact is not fetched again", fetched, gets.get());
    }

    @Test
    public void parallelRetrieveFetchesEachArtifactWithoutAnError() throws Exception {
        // Collects SEVERE messages from the download logger while two artifacts are fetched with
        // two parallel downloads.
        final List<String> severe = Collections.synchronizedList(new ArrayList<String>());
        Handler handler = new Handler() {
            public void publish(LogRecord r) {
                if (r.getLevel() == Level.SEVERE) severe.add(r.getMessage());
            }
            public void flush() {}
            public void close() {}
        };
        Logger log = Logger.getLogger("com.oracle.cie.common.net.DownloadFileImpl");
        log.addHandler(handler);
        Map<Artifact, File> got;
        try {
            Repository cache = RestFactory.getRepository("cache", RepositoryType.CACHE, tmp.newFolder("cache-parallel").getPath(), null, null);
            got = RestFactory.getRestHandler().retrieveArtifacts(Arrays.asList(tool("1.2"), tool("1.9")),
                                                                 Collections.singletonList(remote("secret")), cache, true, 2);
        } finally {
            // The handler is removed in finally so it does not stay on the shared logger after a
            // failed retrieve.
            log.removeHandler(handler);
        }
        assertEquals(Collections.emptyList(), severe);
        List<String> contents = new ArrayList<String>();
        for (File f : got.values()) contents.add(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        // The file contents are read in the iteration order of the returned map and compared with
        // the requested order.
        assertEquals(Arrays.asList("tool 1.2", "tool 1.9"), contents);
    }

    @Test
    public void latestVersionOverCacheAndServerIsTheHighestInVersionOrder() throws Exception {
        // Empty version folders in the cache are enough for the search to count those versions.
        File dir = tmp.newFolder("cache-versions");
        for (String v : new String[] {"1.9", "1.10-1", "1.2"})
            new File(dir, "org/acme/tool/" + v).mkdirs();
        List<Repository> repos = new ArrayList<Repository>();
        repos.add(RestFactory.getRepository("cache", RepositoryType.CACHE, dir.getPath(), null, null));
        repos.add(remote("secret"));
        // the server says 1.10; 1.10-1 of the cache is higher (numeric parts, a qualifier after its base)
        assertEquals("1.10-1", RestFactory.getRestHandler().latestVersionSearch("org.acme", "tool", null, repos).getVersion());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        // The cache path of the 1.2 jar must not exist after the refused retrieve.
        Repository cache = RestFactory.getRepository("cache", RepositoryType.CACHE, tmp.newFolder("cache2").getPath(), null, null);
        try {
            RestFactory.getRestHandler().retrieveArtifact(tool("1.2"), Collections.singletonList(remote("wrong")), cache, true);
            fail();
        } catch (RestException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("401"));
        }
        assertFalse(tool("1.2").getLocalLocation(cache.getCacheLocation()).exists());
        // a refused download leaves a file that is already there as it was
        File kept = tmp.newFile("kept.jar");
        Files.write(kept.toPath(), "old".getBytes(StandardCharsets.UTF_8));
        try {
            // The same 401 case for the lower-level copy, with a target file that already holds
            // content.
            IOUtil.copyURLToFile(new URL(base + "/libs-release/org/acme/tool/1.2/tool-1.2.jar"), kept, 5000, 5000, "deployer", "wrong");
            fail();
        } catch (IOException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("401"));
        }
        assertEquals("old", new String(Files.readAllBytes(kept.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void checksumMismatchKeepsNothingInTheCache() throws Exception {
        // The server answers bad-1.0.jar with the MD5 set in badMd5, and the test expects that
        // download to fail verification.
        Repository cache = RestFactory.getRepository("cache", RepositoryType.CACHE, tmp.newFolder("cache3").getPath(), null, null);
        Artifact bad = DependencyManagementFactory.getInstance().getArtifact("org.acme", "bad", "1.0", "jar");
        try {
            RestFactory.getRestHandler().retrieveArtifact(bad, Collections.singletonList(remote("secret")), cache, true);
            fail();
        } catch (RestException expected) {
            assertTrue(expected instanceof RestVerifyException);
        }
        assertFalse(bad.getLocalLocation(cache.getCacheLocation()).exists());
        // No partial .tmp download is left beside the cache path either.
        assertFalse(new File(cache.getCacheLocation(), bad.getRepoPath() + ".tmp").exists());
    }

    @Test
    public void missingFolderIsAnErrorOnlyWhenAsked() throws Exception {
        RestHandler handler = RestFactory.getRestHandler();
        // With false a missing folder gives null, and with true the same 404 becomes a
        // RestException.
        assertNull(handler.getFolderInfo(remote("secret"), "org/acme/none", false));
        try {
            handler.getFolderInfo(remote("secret"), "org/acme/none", true);
            fail();
        } catch (RestException expected) {
        }
        FolderInfo acme = handler.getFolderInfo(remote("secret"), "org/acme", true);
        assertTrue(acme.getFolders().contains("tool"));
        // Only files are listed for the version folder, and child folders go into getFolders.
        assertEquals(Collections.singletonList("tool-1.2.jar"), handler.getFolderInfo(remote("secret"), "org/acme/tool/1.2", true).getFiles());
    }

    @Test
    public void deployFromACacheRepositorySendsTheChecksum() throws Exception {
        File dir = tmp.newFolder("cache4");
        Repository cache = RestFactory.getRepository("cache", RepositoryType.CACHE, dir.getPath(), null, null);
        // Artifact org.acme:new:2.0 zip, installed into a cache repository and then deployed from
        // it.
        Artifact a = DependencyManagementFactory.getInstance().getArtifact("org.acme", "new", "2.0", "zip");
        File src = tmp.newFile("new.zip");
        Files.write(src.toPath(), "payload".getBytes(StandardCharsets.UTF_8));
        RestHandler handler = RestFactory.getRestHandler();
        handler.installArtifact(a, src, cache);
        // gavcSearch in a cache accepts * and ? patterns: org.* with n?w finds the installed
        // artifact, while tool finds nothing in this fresh cache.
        assertEquals(1, handler.gavcSearch("org.*", "n?w", null, null, cache).getArtifacts().size());
        assertEquals(0, handler.gavcSearch("org.*", "tool", null, null, cache).getArtifacts().size());

        handler.deployArtifact(a, remote("secret"), cache);
        // The server stores a PUT only when its MD5 header matches, so the stored bytes prove the
        // checksum was sent.
        assertArrayEquals("payload".getBytes(StandardCharsets.UTF_8), files.get(a.getRepoPath()));
    }

    @Test
    public void deletingAnArtifactKeepsTheOtherFilesOfItsVersion() throws Exception {
        // Adds a jar and pom of version 1.0 and a jar of 2.0 to the shared server store.
        files.put("org/acme/pair/1.0/pair-1.0.jar", "jar".getBytes(StandardCharsets.UTF_8));
        files.put("org/acme/pair/1.0/pair-1.0.pom", "pom".getBytes(StandardCharsets.UTF_8));
        files.put("org/acme/pair/2.0/pair-2.0.jar", "jar".getBytes(StandardCharsets.UTF_8));
        Artifact jar = DependencyManagementFactory.getInstance().getArtifact("org.acme", "pair", "1.0", "jar");
        RestFactory.getRestHandler().deleteArtifact(jar, remote("secret"));
        assertFalse(files.containsKey("org/acme/pair/1.0/pair-1.0.jar"));
        assertTrue(files.containsKey("org/acme/pair/1.0/pair-1.0.pom"));
    }

    @Test
    public void repositoryServiceResolvesTheLatestVersionAndWritesTheConsumptionPom() throws Exception {
        File cache = tmp.newFolder("service-cache");
        VariableResolverService vrs = VariableResolverService.getVariableResolverService();
        // The service reads its repository, server URL, credentials and cache location from these
        // resolver variables.
        vrs.set("repo", "libs-release");
        vrs.set(RepositoryService.REPO_URL_PROPERTY, base);
        vrs.set("username", "deployer");
        vrs.set("password", "secret");
        vrs.set(RepositoryService.LOCAL_CACHE_REPOSITORY, cache.getPath());
        RepositoryService service = new RepositoryService(vrs);

        // The RepoFileType has no version, so retrieveRepositoryArtifact must resolve it; the
        // server's latest is 1.10, and the artifact is written at its path under the service
        // cache.
        RepoFileType repoFile = new RepoFileType();
        repoFile.setGroup("org.acme");
        repoFile.setArtifact("tool");
        repoFile.setType("jar");
        RepositoryArtifact wanted = new RepositoryArtifact(repoFile, false);
        File f = service.retrieveRepositoryArtifact(wanted);
        assertEquals("1.10", wanted.getVersion());
        assertEquals(tool("1.10").getLocalLocation(cache), f);

        File pom = new File(tmp.getRoot(), "consumption.pom");
        // The consumption pom must list the resolved dependency; whitespace is removed before the
        // check so formatting does not matter.
        service.saveConsumptionModule("comp", "1.0", pom);
        String text = new String(Files.readAllBytes(pom.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.replaceAll("\\s", "").contains("<groupId>org.acme</groupId><artifactId>tool</artifactId><version>1.10</version>"));
    }

    @Test
    public void eachRepositoryServiceKeepsItsOwnVersionResolver() throws Exception {
        VariableResolverService vrs = VariableResolverService.getVariableResolverService();
        // Two resolvers over the same repository differ only in the last flag. Constructing a
        // second service must not replace the resolver of the first.
        RepositoryVersionResolver mine = new RepositoryVersionResolver(null, new Repository[] { remote("secret") }, null, false);
        RepositoryVersionResolver other = new RepositoryVersionResolver(null, new Repository[] { remote("secret") }, null, true);
        RepositoryService first = new RepositoryService(vrs, mine);
        new RepositoryService(vrs, other);
        assertSame(mine, first.getRepositoryVersionResolver());
    }

    @Test
    public void releaseVersionTokensComeFromTheLatestDefinition() throws Exception {
        RepositoryReleaseVersionResolver resolver = RepositoryReleaseVersionResolver.getInstance();
        // Configured for 12.2, the resolver reads release-version-def 12.2-1 from the server,
        // whose XML maps the token APP to 12.2.1.4.
        resolver.configure("12.2", RepoCommonConfig.createRepoCommonConfig("libs-release", base, tmp.newFolder("rvd").getPath(),
                                                                           null, null, "deployer", "secret"));
        assertEquals("12.2.1.4", resolver.replaceVersionToken("$APP"));
        assertEquals("not a token", "1.0", resolver.replaceVersionToken("1.0"));
    }

    @Test
    public void bomConfigNeedsNameVersionPairs() throws Exception {
        Properties props = new Properties();
        // FEATURESETS is a comma-separated list of name:version pairs; a repository name is taken
        // from its URL, here libs-release.
        props.setProperty("FEATURESETS", "core:1.0, web:2.0");
        props.setProperty("REPOSITORIES", base + "/libs-release");
        RepositoryBOMConfig config = new RepositoryBOMConfig(props);
        assertEquals(2, config.getFeaturesets().size());
        assertEquals("libs-release", config.getRepositories().get(0).getName());
        // A feature set without a version is rejected when the config is built.
        props.setProperty("FEATURESETS", "core");
        try {
            new RepositoryBOMConfig(props);
            fail();
        } catch (RepositoryCommonException expected) {
        }
    }

    @Test
    public void plainConnectionDownloadsWithCredentialsAndReportsFailures() throws Exception {
        final File dir = tmp.newFolder("downloads");
        // A dynamic proxy implements the config interface. It answers the user, password, download
        // folder and a proxy port of 0; any other boolean method returns false and the rest return
        // null.
        RestConnectionConfig config = (RestConnectionConfig)java.lang.reflect.Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {RestConnectionConfig.class}, (proxy, m, a) -> {
                switch (m.getName()) {
                case "getUserName": return "deployer";
                case "getUserPassword": return "secret";
                case "getDownloadLocation": return dir.getPath();
                case "getProxyPort": return 0;
                default: return m.getReturnType() == boolean.class ? false : null;
                }
            });
        DownloadProgressStatusHolder progress = new DownloadProgressStatusHolder();
        // Downloads tool-1.2.jar as t.jar into the download folder and returns the file's path.
        String path = RestConnection.getInstance().downloadFile(new RestQuery(base + "/libs-release/org/acme/tool/1.2/tool-1.2.jar"),
                                                                 "t.jar", config, progress);
        assertEquals("tool 1.2", new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        // The holder counts the 8 bytes of tool 1.2.
        assertEquals(8, progress.getBytesDownloaded());
        try {
            // A missing file must throw, and the test expects the holder's status to be 5
            // afterwards.
            RestConnection.getInstance().downloadFile(new RestQuery(base + "/libs-release/none.jar"), "n.jar", config, progress);
            fail();
        } catch (Exception expected) {
            assertEquals(5, progress.getStatus());
        }
        // a redirect to another host (localhost, not the configured 127.0.0.1) gets no credentials
        server.createContext("/moved", ex -> {
            ex.getResponseHeaders().set("Location", base.replace("127.0.0.1", "localhost") + "/libs-release/org/acme/tool/1.2/tool-1.2.jar");
            send(ex, 302, "text/plain", null);
        });
        try {
            RestConnection.getInstance().downloadFile(new RestQuery(base.replace("/artifactory", "/moved")), "m.jar", config, progress);
            fail("the password went to the host of the redirect");
        } catch (Exception expected) {
            assertFalse(new File(dir, "m.jar").exists());
        } finally {
            // The context is removed in finally so it does not outlive this test on the shared
            // server.
            server.removeContext("/moved");
        }
    }
}
