package com.raizlabs.android.dbflow.structure;

/**
 * Stand-in for the DBFlow runtime: a row object that stores itself through its ModelAdapter.
 */
public interface Model {
    void save();

    void delete();

    void update();

    void insert();

    boolean exists();
}
