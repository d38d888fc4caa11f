// Stand-in for the Android support library v4 (the served support-v4 r7 lacks this class): the
// app only declares a field of this type and never builds one, so the type is all there is.
package android.support.v4.app;

public class ActionBarDrawerToggle {
}
