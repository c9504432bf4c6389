/*
 * Shows nothing itself: on creation it launches SwitchActivity and finishes.
 */
package tacx.android.utility;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import tacx.android.utility.ui.SwitchActivity;

public class SplashScreenActivity extends AppCompatActivity
{
	private static final String CHINA = "CHINA";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Intent intent = new Intent(this, SwitchActivity.class);
		startActivity(intent);
		// Finishing right after startActivity removes this activity from the back stack, so Back
		// from SwitchActivity does not return here.
		finish();
	}
}
