// Stand-in for the mobile payment SDK (package mp): the billing screen, with no payment service
// behind it. Started with a PaymentRequest's intent it answers unpaid (RESULT_OK with status
// BILLING_STATUS_UNPAID) and finishes; nothing in the app can make it answer otherwise.
// Subclasses are the app's own purchase screens, which send requests with makePayment.
package mp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {

	private static final int REQUEST_CODE = 0x6d70;

	private static int billingStatus = PaymentResponse.BILLING_STATUS_UNPAID;

	/** For tests only: the status the billing screen answers from now on (unpaid by default). */
	public static void setBillingStatusForTests(int status) {
		billingStatus = status;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent() != null && getIntent().hasExtra(PaymentRequest.EXTRA_PRODUCT_NAME)) {
			setResult(RESULT_OK, new Intent().putExtra(PaymentResponse.EXTRA_BILLING_STATUS, billingStatus));
			finish();
		}
	}

	protected void makePayment(PaymentRequest request) {
		startActivityForResult(request.toIntent(this), REQUEST_CODE);
	}
}
