// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.domain;

/** The class of the factory singleton; also holds the thread factories for internal threads. */
public class DomainParticipantFactoryImpl extends DomainParticipantFactory {

    private static final DefaultThreadFactory DEFAULT_THREAD_FACTORY = new DefaultThreadFactory();
    private static volatile DefaultThreadFactory[] _threadFactories = new DefaultThreadFactory[0];

    DomainParticipantFactoryImpl() {
    }

    /** Marks the product using the data bus; nothing in the stand-in depends on it. */
    public static void set_product_JMS() {
    }

    /** The factories for the data bus's threads; the stand-in's delivery threads use the first one set. */
    public void set_thread_factoriesI(DefaultThreadFactory a, DefaultThreadFactory b, DefaultThreadFactory c,
                                      DefaultThreadFactory d) {
        _threadFactories = new DefaultThreadFactory[] {a, b, c, d};
    }

    static DefaultThreadFactory thread_factoryI() {
        for (DefaultThreadFactory f : _threadFactories) {
            if (f != null) {
                return f;
            }
        }
        return DEFAULT_THREAD_FACTORY;
    }
}
