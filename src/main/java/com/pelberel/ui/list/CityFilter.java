/*
 * Filters an adapter's full city list and hands the matches back to it: performFiltering builds a
 * new match list, and publishResults puts it into the adapter's filteredCities and refreshes the
 * list.
 */
package com.pelberel.ui.list;

import android.widget.Filter;

import com.pelberel.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * filter of city adapter
 */
class CityFilter extends Filter {
	CityFilter(final CityAdapter adapter) {
		super();
		owner = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		FilterResults results = new FilterResults();
		List<CityBean> filteredCities = new ArrayList<CityBean>();

		String filterString = constraint.toString();

		if (owner.cities != null && owner.cities.size() > 0) {
			for (final CityBean city : owner.cities) {				
				// A city matches when its first letter equals the text ignoring case, or its name
				// contains the text with case kept; an empty text matches every city, since
				// indexOf("") is 0.
				if (city.getFirstLetter().equalsIgnoreCase(filterString) ||
						city.getName().indexOf(filterString) != -1) {
					filteredCities.add(city);
				}
			}
		}

		results.count = filteredCities.size();
		results.values = filteredCities;

		return results;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		owner.filteredCities = (List<CityBean>) results.values;
		owner.notifyDataSetChanged();
	}

	final CityAdapter owner;
}
