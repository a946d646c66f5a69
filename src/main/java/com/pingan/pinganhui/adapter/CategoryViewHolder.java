/*
 * Looks up the name, description, icon and arrow views of one CategoryAdapter item once, when the
 * holder is built, and hands them out through getters so the adapter can fill them without further
 * lookups.
 */
package com.pingan.pinganhui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.pinganhui.R;

final class CategoryViewHolder {
	final CategoryAdapter adapter;

	public CategoryViewHolder(CategoryAdapter adapter, View view) {
		this.adapter = adapter;

		itemView = view;

		// Each id must exist in the item layout, or the matching getter returns null.
		nameText = (TextView) view.findViewById(R.id.name_text);
		descText = (TextView) view.findViewById(R.id.desc_text);
		icon = (ImageView) view.findViewById(R.id.icon);
		arrow = (ImageView) view.findViewById(R.id.arrow);
	}

	private View itemView;

	public final TextView getNameText() {
		return nameText;
	}

	public final TextView getDescText() {
		return descText;
	}

	public final ImageView getIcon() {
		return icon;
	}

	public final ImageView getArrow() {
		return arrow;
	}

	private TextView nameText;

	private TextView descText;

	private ImageView icon;

	private ImageView arrow;
}
