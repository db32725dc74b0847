/*
 * Loads the picture whose file path arrives in the "uri" extra into an ImageView with Glide. The
 * share button then wraps that path in a content URI from the app's FileProvider and sends it
 * through a chooser.
 */
package girl.body.shape.editor.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import girl.body.shape.editor.R;

import java.io.File;

public class ShareActivityNew extends AppCompatActivity {

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.share_layout);
        final String path = getIntent().getStringExtra("uri");
        Glide.with(this).load(path).into((ImageView) findViewById(R.id.imgShare));
        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The authority is the package name plus ".fileprovider", and the file must lie in
                // a folder that provider exposes.
                Uri uri = FileProvider.getUriForFile(ShareActivityNew.this, getPackageName() + ".fileprovider", new File(path));
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // Without this grant, the receiving app could not open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Share"));
            }
        });
    }
}
