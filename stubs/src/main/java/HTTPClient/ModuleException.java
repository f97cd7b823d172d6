// Stand-in for the HTTPClient library's ModuleException: a request handling (module) failure.
package HTTPClient;

public class ModuleException extends Exception {
    public ModuleException(String msg) {
        super(msg);
    }
}
