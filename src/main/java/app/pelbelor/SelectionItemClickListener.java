/*
 * Records the tapped row as the choice adapter's selected position and redraws the list so the
 * selection shows. PremiumPurchaseClickListener later reads that position to pick the product.
 */
package app.pelbelor;

import android.view.View;
import android.widget.AdapterView;

public final class SelectionItemClickListener implements AdapterView.OnItemClickListener {
    public final ChoiceAdapter adapter;

    public SelectionItemClickListener(ChoiceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        ChoiceAdapter adapter = this.adapter;
        adapter.selectedPosition = i;
        adapter.notifyDataSetChanged();
    }
}
