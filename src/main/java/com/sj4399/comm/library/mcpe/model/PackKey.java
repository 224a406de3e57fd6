/*
 * Identifies a pack by its id alone.
 */
package com.sj4399.comm.library.mcpe.model;

/**
* 贴图包标识指纹
*/
public abstract class PackKey {
    public abstract String getId();

    @Override public int hashCode() {
        String id = getId();
        return id == null ? 0 : id.hashCode();
    }

    /**
     * Any two PackKeys with equal ids are equal, whatever their subclass or version. Two null ids
     * are also equal, which matches hashCode returning 0 for null.
     */
    @Override public boolean equals(Object obj) {
        boolean eq = false;
        if (obj != null) {
            if(obj instanceof PackKey){
                if (getId() == null) {
                    eq = ((PackKey) obj).getId() == null;
                }else{
                    eq = getId().equals(((PackKey) obj).getId());
                }
            }
        }
        return eq;
    }
}
