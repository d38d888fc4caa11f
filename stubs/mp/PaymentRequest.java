// Stand-in for the mobile payment SDK (package mp): a payment request. toIntent starts the billing
// stand-in, PaymentActivity, which answers unpaid.
package mp;

import android.content.Context;
import android.content.Intent;

public final class PaymentRequest {

	static final String EXTRA_SERVICE_ID = "mp.service_id";
	static final String EXTRA_DISPLAY_STRING = "mp.display_string";
	static final String EXTRA_PRODUCT_NAME = "mp.product_name";
	static final String EXTRA_TYPE = "mp.type";
	static final String EXTRA_ICON = "mp.icon";

	private final String serviceId;
	private final String displayString;
	private final String productName;
	private final int type;
	private final int icon;

	private PaymentRequest(PaymentRequestBuilder builder) {
		serviceId = builder.serviceId;
		displayString = builder.displayString;
		productName = builder.productName;
		type = builder.type;
		icon = builder.icon;
	}

	public Intent toIntent(Context context) {
		Intent intent = new Intent(context, PaymentActivity.class);
		intent.putExtra(EXTRA_SERVICE_ID, serviceId);
		intent.putExtra(EXTRA_DISPLAY_STRING, displayString);
		intent.putExtra(EXTRA_PRODUCT_NAME, productName);
		intent.putExtra(EXTRA_TYPE, type);
		intent.putExtra(EXTRA_ICON, icon);
		return intent;
	}

	public static class PaymentRequestBuilder {

		private String serviceId;
		private String displayString;
		private String productName;
		private int type;
		private int icon;

		/** The in-app secret signs requests to the real service; the stand-in contacts none. */
		public PaymentRequestBuilder setService(String serviceId, String inAppSecret) {
			this.serviceId = serviceId;
			return this;
		}

		public PaymentRequestBuilder setDisplayString(String displayString) {
			this.displayString = displayString;
			return this;
		}

		public PaymentRequestBuilder setProductName(String productName) {
			this.productName = productName;
			return this;
		}

		public PaymentRequestBuilder setType(int type) {
			this.type = type;
			return this;
		}

		public PaymentRequestBuilder setIcon(int icon) {
			this.icon = icon;
			return this;
		}

		public PaymentRequest build() {
			return new PaymentRequest(this);
		}
	}
}
