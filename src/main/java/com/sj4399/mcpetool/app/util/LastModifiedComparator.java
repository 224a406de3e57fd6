package com.sj4399.mcpetool.app.util;

import com.sj4399.mcpetool.data.source.entities.LocalResourceEntity;

import java.util.Comparator;

/**
 * Sorts newest first, with the larger getLastModifest value coming first. Items whose value is 0
 * come before all others and compare as equal to each other, so the local scans' placeholder stays
 * first.
 */
public class LastModifiedComparator implements Comparator<LocalResourceEntity> {

    @Override
    public int compare(LocalResourceEntity lhs, LocalResourceEntity rhs) {
        return this.compareByLastModified(lhs, rhs);
    }

    public int compareByLastModified(LocalResourceEntity first, LocalResourceEntity second) {
        if (first.getLastModifest() != 0 && second.getLastModifest() != 0) {
            return first.getLastModifest() < second.getLastModifest() ? 1
                    : (first.getLastModifest() > second.getLastModifest() ? -1 : 0);
        } else {
            return first.getLastModifest() != 0 ? 1 : (second.getLastModifest() != 0 ? -1 : 0);
        }
    }
}
