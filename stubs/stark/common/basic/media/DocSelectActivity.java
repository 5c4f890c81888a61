// Stand-in for the maker's document picker (stark.common.basic, not served): lists the device's
// documents of the MIME types in the extra MIME_TYPES and returns the chosen one's MediaInfo as the
// extra "data".
package stark.common.basic.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class DocSelectActivity extends Activity {

    public static final String MIME_TYPES = "mimeTypes";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<MediaInfo> docs = MediaLoader.loadDoc(getIntent().getStringArrayListExtra(MIME_TYPES));
        List<String> names = new ArrayList<>();
        for (MediaInfo doc : docs) {
            names.add(doc.getName());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("data", docs.get(position)));
            finish();
        });
        setContentView(listView);
    }
}
