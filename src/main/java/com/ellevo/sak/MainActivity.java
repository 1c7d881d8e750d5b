/*
 * Starts the app's main screen. The saved colour theme and night mode are applied before
 * super.onCreate, so the inflated layout uses them. The two tab views each replace the single
 * container with a newly built fragment. The first fragment is added only on a fresh start. The
 * options menu opens SettingsActivity.
 */
package com.ellevo.sak;

import android.app.Fragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.ellevo.sak.constants.Constants;
import com.ellevo.sak.fragments.AllFragment;
import com.ellevo.sak.fragments.FavFragment;

/**
 * Two tabs, every message and the favourites, and a menu item for the settings.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(Constants.theme);
        // The saved night mode, applied as the settings switch applies it.
        Configuration config = new Configuration(getResources().getConfiguration());
        // Clears only the night bits of uiMode and keeps the other bits. The next line then sets
        // them to yes or no.
        config.uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;
        config.uiMode |= Constants.NIGHT_MODE ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
        // The resources are updated before the layout is inflated, so night-qualified resources
        // are picked.
        getResources().updateConfiguration(config, null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.tab_all).setOnClickListener(v -> showFragment(new AllFragment()));
        findViewById(R.id.tab_fav).setOnClickListener(v -> showFragment(new FavFragment()));
        // On recreation the fragment manager restores the fragment that was shown. Adding another
        // here would put a second AllFragment over it.
        if (savedInstanceState == null) {
            showFragment(new AllFragment());
        }
    }

    private void showFragment(Fragment fragment) {
        // replace discards the current tab's fragment, so each tap rebuilds the list from scratch.
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
