/*
 * Abstract base for grid span lookups; subclasses must still implement getSpanSize.
 */
package app.ui.grid;

import androidx.recyclerview.widget.GridLayoutManager;

public abstract class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
}
