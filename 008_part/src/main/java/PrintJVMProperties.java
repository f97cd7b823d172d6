/**
 * Prints the system properties of the JVM it runs in, as "{key=value, ...}"; GetJVMProperties runs
 * it in another JVM and parses the line.
 */
public class PrintJVMProperties {
	public static void main(String[] args) {
		// Properties.toString prints the whole map with one println.
		System.out.println(System.getProperties());
	}
}
