/*
 * Prints a fixed version string to standard output when run.
 */
package air.com.fenribex.stoodno.google;

public class GetVersionCode {

	public static void main(String[] args) {
		
		System.out.println("0.1.9");
	}

}
