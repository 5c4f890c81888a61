// Stand-in for the maker's splash screen base (ad splash; the app starts on HomeActivity).
package stark.common.core.splash;

import androidx.appcompat.app.AppCompatActivity;

public class ADBaseSplashActivity extends AppCompatActivity {
}
