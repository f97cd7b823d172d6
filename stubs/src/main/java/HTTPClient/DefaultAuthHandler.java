// Stand-in for the HTTPClient library's DefaultAuthHandler: holds the prompter asked on 401/407 answers.
package HTTPClient;

public class DefaultAuthHandler {
    private static AuthorizationPrompter prompter;

    public static AuthorizationPrompter setAuthorizationPrompter(AuthorizationPrompter p) {
        AuthorizationPrompter old = prompter;
        prompter = p;
        return old;
    }

    static AuthorizationPrompter getAuthorizationPrompter() {
        return prompter;
    }
}
