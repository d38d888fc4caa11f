// Stand-in for the mobile payment SDK (package mp): the billing service's answer, read from the
// result Intent of PaymentActivity. A result without a status counts as unpaid.
package mp;

import android.content.Intent;

public final class PaymentResponse {

	/** Not billed: nothing was paid. */
	public static final int BILLING_STATUS_UNPAID = 0;
	public static final int BILLING_STATUS_PENDING = 1;
	public static final int BILLING_STATUS_BILLED = 2;
	public static final int BILLING_STATUS_INSUFFICIENT_BALANCE = 3;

	static final String EXTRA_BILLING_STATUS = "mp.billing_status";

	private final int billingStatus;

	public PaymentResponse(Intent data) {
		billingStatus = data.getIntExtra(EXTRA_BILLING_STATUS, BILLING_STATUS_UNPAID);
	}

	public int getBillingStatus() {
		return billingStatus;
	}
}
