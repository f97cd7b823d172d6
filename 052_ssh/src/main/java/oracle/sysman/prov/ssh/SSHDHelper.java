package oracle.sysman.prov.ssh;

import com.oracle.cie.common.util.StringUtil;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.sshd.client.ClientBuilder;
import org.apache.sshd.client.SshClient;
import org.apache.sshd.client.config.hosts.HostConfigEntryResolver;
import org.apache.sshd.client.config.keys.ClientIdentityLoader;
import org.apache.sshd.client.future.ConnectFuture;
import org.apache.sshd.client.session.ClientProxyConnector;
import org.apache.sshd.client.session.ClientSession;
import org.apache.sshd.common.NamedFactory;
import org.apache.sshd.common.NamedResource;
import org.apache.sshd.common.config.keys.FilePasswordProvider;
import org.apache.sshd.common.config.keys.loader.KeyPairResourceParser;
import org.apache.sshd.common.config.keys.loader.openssh.OpenSSHKeyPairResourceParser;
import org.apache.sshd.common.config.keys.loader.pem.PEMResourceParserUtils;
import org.apache.sshd.common.future.CancelOption;
import org.apache.sshd.common.kex.BuiltinDHFactories;
import org.apache.sshd.common.keyprovider.FileKeyPairProvider;
import org.apache.sshd.common.session.SessionContext;
import org.apache.sshd.common.signature.BuiltinSignatures;
import org.eclipse.jgit.internal.transport.sshd.proxy.HttpClientConnector;
import org.eclipse.jgit.internal.transport.sshd.proxy.Socks5ClientConnector;

/**
 * A helper class for creating SSH clients and sessions.
 *
 */
public class SSHDHelper {
    
	/**
	 * Builds SSH clients that ignore the user's default keys and host config, and opens sessions
	 * with a 30-second default timeout.
	 */
	private static final Logger _logger = Logger.getLogger(SSHDHelper.class.getName());

	/**
	 * SshClient instance created using defaultBuilder with custom settings.
	 */
    public static SshClient getSshClient( ) throws NoSuchAlgorithmException, InvalidKeySpecException, IOException
    {
            // No private key and no key-file paths.
            return getSshClient(null, null);
    }
    
    /**
     * SshClient instance created using defaultBuilder with custom settings listed
     * below:
     * <OL>
     * <li>key exchange factories set up from the built-in DH factories</li>
     * <li>all built-in signature factories</li>
     * <li>use ClientIdentityLoader and HostConfigEntryResolver as no-op</li>
     * <li>only the keys listed in the given paths are used as identities</li>
     * </OL>
     * SshClient avoids reading default key-files from user's private directory.
     *
     * @param privateKey PrivateKey as String
     * @param privateKeyPaths Set<Path>
     * @return SshClient instance
     * @throws java.security.NoSuchAlgorithmException
     * @throws java.security.spec.InvalidKeySpecException
     * @throws java.io.IOException
     */
    public static SshClient getSshClient(String privateKey, Set<Path> privateKeyPaths) throws NoSuchAlgorithmException, InvalidKeySpecException, IOException {
		// 1. Disable the root logger used by org.apache.sshd.common
		Logger rootLogger=Logger.getLogger("org.apache.sshd.common");
		// This change applies to that logger for the whole JVM and is repeated on every call.
		rootLogger.setUseParentHandlers(false);
		// set default client
		SshClient sshClient=SshClient.setUpDefaultClient();
		// 2. Set ClientIdentityLoader as an no-op.
		ClientIdentityLoader clientIdentityLoader=new ClientIdentityLoader(){
			@Override
			public Iterable<KeyPair> loadClientIdentities(SessionContext session,
					NamedResource location, FilePasswordProvider provider)
					throws IOException, GeneralSecurityException {
				// No identities come from default locations, because isValidLocation rejects every
				// location.
				return null;
			}
			@Override
			public boolean isValidLocation(NamedResource location) throws IOException {
				return false;
			}};
		sshClient.setClientIdentityLoader(clientIdentityLoader);
		// 3. Disable the config by setting a null object using HostConfigEntryResolver
		sshClient.setHostConfigEntryResolver(HostConfigEntryResolver.EMPTY);
		// 4. Set up key exchange factories from the built-in DH factories
		sshClient.setKeyExchangeFactories(NamedFactory.setUpTransformedFactories(false, BuiltinDHFactories.VALUES, ClientBuilder.DH2KEX));
		// 5. Use all built-in signature algorithms
		sshClient.setSignatureFactories(new ArrayList<>(BuiltinSignatures.VALUES));
		
		// 6. Use the keys in the given paths as key-file references
		sshClient.setKeyIdentityProvider(new FileKeyPairProvider(privateKeyPaths));

		// The client must be started before connect. The caller must stop it, as CopyFile does in
		// its finally blocks.
		sshClient.start();

		return sshClient;
	}

    /**
     * Helper method to generate KeyPair instances from the given private key.
     * 
     * @param privateKey PrivateKey as String
     * @param password Password for the private key
     */
    public static Collection<KeyPair> genOpenSSHKeyPair(String privateKey, String password) throws IOException {
            Collection<KeyPair> keyPairs = null;
            // normalize line endings to unix format
            privateKey=privateKey.replaceAll("\r","");
            NamedResource location = NamedResource.ofName("");
            List<String> lines = Arrays.asList(privateKey.split("\n"));
            KeyPairResourceParser parser;
            try {
                    // Accepts both PEM and OpenSSH private key formats.
                    parser = KeyPairResourceParser.aggregate(PEMResourceParserUtils.PROXY, OpenSSHKeyPairResourceParser.INSTANCE);

            if (!parser.canExtractKeyPairs(location, lines)) {
                    throw new RuntimeException("Failed to read private key");
            }
            keyPairs = parser.loadKeyPairs(null, location, FilePasswordProvider.of(password), privateKey);
            return keyPairs;
            } catch (Exception e) {
                    // Parse failures, including an unrecognized format, surface as IOException.
                    throw new IOException("Failed to read private key", e);
            }
    }

    public static ClientSession getClientSession(SshClient sshClient,String user, String password, String host, int port, ProxyInfo proxyInfo, KeyPair keyPair ) throws IOException {
            // A timeout of 0 selects the 30-second default.
            return getClientSession(sshClient, user, password, host, port, proxyInfo,0L, keyPair);
    }
    /**
     * Retrieving a ClientSession instance from SshClient. This method first connects to the host using the
     * provided port number and user-name given as arguments. Then the password and KeyPair, if given, are
     * supplied to the ClientSession instance and the session is authenticated.
     *
     * @param sshClient The SshClient instance
     * @param user The username
     * @param password The password of the user
     * @param strHostName The hostname to which the connection is being established
     * @param nSSHPort The SSH Port at which the connection is to be established.
     * @param keyPair KeyPair instace generated from the private key.
     * @param proxyInfo ProxyInfo instance containing all the details of the proxy
     * @param millis Timeout value in milliseconds. If the timeout is 0 or less, a timeout of 30 seconds is used.
     * @throws java.io.IOException
     * @throws java.lang.IllegalArgumentException
     */
    public static ClientSession getClientSession(SshClient sshClient,String user, String password, String strHostName, int nSSHPort, ProxyInfo proxyInfo,long millis, KeyPair keyPair ) throws IOException,IllegalArgumentException 
    {

        ConnectFuture connectFuture = null;
        ClientSession clientSession = null;
        if(millis<=0){
            // CANCEL_ON_TIMEOUT cancels the pending connect when the wait expires instead of
            // leaving it running.
            connectFuture=sshClient.connect(user, strHostName, nSSHPort).verify(30L, TimeUnit.SECONDS,CancelOption.CANCEL_ON_TIMEOUT);
            clientSession=connectFuture.getSession();
        }else{
            connectFuture=sshClient.connect(user, strHostName, nSSHPort).verify(millis, TimeUnit.MILLISECONDS,CancelOption.CANCEL_ON_TIMEOUT);
             clientSession=connectFuture.getSession();
        }
        if(null!=proxyInfo && null!=clientSession){
            setProxyInSession(clientSession, strHostName, nSSHPort, proxyInfo);
        }
        // A null or empty password adds no password identity. Authentication then uses only the
        // key pair, if one is given.
        if(! StringUtil.isNullOrEmpty (password)){// authenticate with the password if one is given
            clientSession.addPasswordIdentity(password);
        }
        if(keyPair !=null){// authenticate with the key pair if one is given
            clientSession.addPublicKeyIdentity(keyPair);
        }
        //Authenticate 
        if(millis<=0){
            // Throws if authentication fails or times out. A returned session is authenticated and
            // must be closed by the caller.
            clientSession.auth().verify(30L, TimeUnit.SECONDS,CancelOption.CANCEL_ON_TIMEOUT);
        }else{
            clientSession.auth().verify(millis, TimeUnit.MILLISECONDS,CancelOption.CANCEL_ON_TIMEOUT);
        }
        
        return clientSession;
    }
    /**
     * This method will be used to set the proxy information to the ssh session.
     * @param clientSession ClientSession instance established to the Host. 
     * @param proxInfo  ProxyInfo instance has all the information of the proxy
     * @throws IllegalArgumentException 
     */
    private static void setProxyInSession(ClientSession clientSession, String host, int port,ProxyInfo proxInfo) throws IllegalArgumentException {
        ClientProxyConnector sshProxy = null;
        // first make sure host and port of the proxy is not null and valid
        if(StringUtil.isNullOrEmpty (proxInfo.getHost (),false)){
            _logger.log (Level.SEVERE, "Proxy Host is empty/null");
            throw new IllegalArgumentException ("ProxyHost should not be empty.");
        }else if(proxInfo.getPort ()<=0){
            _logger.log (Level.SEVERE, "Proxy Port is invalid and must be positive value");
            throw new IllegalArgumentException ("ProxyPort must be a positive value");
        }
        boolean useAuthentication=false;
        // Proxy credentials are used only when both user name and password are non-empty.
        if(!StringUtil.isNullOrEmpty (proxInfo.getUserName (),true) && !StringUtil.isNullOrEmpty (proxInfo.getPassword (),true)){
            useAuthentication=true;
        }
        
        
        InetSocketAddress proxyAddress= new InetSocketAddress(proxInfo.getHost(),proxInfo.getPort());
        InetSocketAddress remoteAddress= new InetSocketAddress(host,port);
        _logger.info ("Whether proxy authentication is required:  "+useAuthentication);
        // A null type throws NullPointerException, as any switch on a null enum does.
        switch (proxInfo.getType()) {
        case HTTP:
        	
            sshProxy=new HttpClientConnector(proxyAddress, remoteAddress);
            if(useAuthentication){
                sshProxy=new HttpClientConnector(proxyAddress, remoteAddress,proxInfo.getUserName (),proxInfo.getPassword ().toCharArray ());
            }else{
                sshProxy=new HttpClientConnector(proxyAddress, remoteAddress);
            }
            break;
        // SOCKS4 and SOCKS5 both use the SOCKS5 connector.
        case SOCKS4:
        case SOCKS5:
            if(useAuthentication){
                sshProxy=new Socks5ClientConnector(proxyAddress, remoteAddress,proxInfo.getUserName (),proxInfo.getPassword ().toCharArray ());
            }else{
                sshProxy=new Socks5ClientConnector(proxyAddress, remoteAddress);
            }
            break;
        default:
            throw new IllegalArgumentException("Unsupported proxy type");

        }
        clientSession.setClientProxyConnector(sshProxy);
        _logger.info ("Successfully set proxy to the session");
    }

}
