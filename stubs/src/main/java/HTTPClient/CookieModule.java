// Stand-in for the HTTPClient library's CookieModule: cookies are not kept, so the policy handler is only stored.
package HTTPClient;

public class CookieModule {
    private static Object policyHandler;

    /**
     * Only stored here; the library asks this handler before it accepts or sends cookies.
     */
    public static Object setCookiePolicyHandler(Object handler) {
        Object old = policyHandler;
        policyHandler = handler;
        return old;
    }
}
