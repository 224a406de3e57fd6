package com.sj4399.mcpetool.Activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

/**
 * The creatures screen's add button: lets the user pick a creature to add (request code 2).
 */
class AddAnimalClickListener implements View.OnClickListener {
    private final AnimalInfo activity;

    AddAnimalClickListener(AnimalInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddAnimal.class);
        intent.putExtra("animalist", new ArrayList<>(activity.loadAnimalItems()));
        activity.startActivityForResult(intent, 2);
    }
}
