/*
 * Pairs a PlainPersister with a CryptStrategy through its constructor.
 */
package cn.m4399.support.persist;

import cn.m4399.support.security.CryptStrategy;

public class CryptPersister {
    public CryptPersister(PlainPersister persister, CryptStrategy strategy) {

    }
}
