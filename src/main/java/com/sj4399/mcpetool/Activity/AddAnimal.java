/*
 * Shows a grid of animals handed in by the launching Intent and passes taps to
 * AnimalClickListener. The list comes from the "animalist" extra and is wrapped in an
 * AnimalAdapter. Analytics sessions are paused and resumed along with the activity.
 */
package com.sj4399.mcpetool.Activity;

import android.os.Bundle;
import android.widget.GridView;

import com.sj4399.mcpetool.Adapter.AnimalAdapter;
import com.sj4399.mcpetool.Adapter.AnimalDataItem;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 新增动物页面
 * 
 */
public class AddAnimal extends BaseActivity {

	private GridView animalGrid;

	List<AnimalDataItem> animals;

	private Map<String, AnimalDataItem> itemMap = new HashMap<String, AnimalDataItem>();

	@Override
	protected int getLayoutResId() {
		return R.layout.add_animal;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setBarTitle(getString(R.string.activity_addanimal));

		animalGrid = (GridView) findViewById(R.id.animal_list);
		// The caller must put a serializable List of AnimalDataItem under "animalist". The cast is
		// unchecked, so a list holding another element type only fails once the adapter reads an
		// element.
		animals = (List<AnimalDataItem>) getIntent().getSerializableExtra(
				"animalist");

		AnimalAdapter adapter = new AnimalAdapter(this, animals);

		animalGrid.setAdapter(adapter);
		animalGrid.setOnItemClickListener(new AnimalClickListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
