// Stand-in for a store's billing service: answers unpaid unless a test says paid.
package standin.billing;

public class Billing {

	private static boolean sPaid;

	/** Only tests call this. */
	public static void setPaidForTest(boolean paid) {
		sPaid = paid;
	}

	public static boolean isPaid() {
		return sPaid;
	}
}
