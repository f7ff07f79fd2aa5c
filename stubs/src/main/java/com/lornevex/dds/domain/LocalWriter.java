// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.domain;

import com.lornevex.dds.domain.LocalDomain.Sample;
import com.lornevex.dds.infrastructure.Duration_t;
import com.lornevex.dds.infrastructure.DurabilityQosPolicyKind;
import com.lornevex.dds.infrastructure.EntityImpl;
import com.lornevex.dds.infrastructure.HistoryQosPolicyKind;
import com.lornevex.dds.infrastructure.InstanceHandle_t;
import com.lornevex.dds.infrastructure.LivelinessQosPolicyKind;
import com.lornevex.dds.infrastructure.PropertyQosPolicyHelper;
import com.lornevex.dds.infrastructure.Property_t;
import com.lornevex.dds.infrastructure.QosSupport;
import com.lornevex.dds.infrastructure.RETCODE_BAD_PARAMETER;
import com.lornevex.dds.infrastructure.ReliabilityQosPolicyKind;
import com.lornevex.dds.infrastructure.Status;
import com.lornevex.dds.infrastructure.StatusKind;
import com.lornevex.dds.infrastructure.Time_t;
import com.lornevex.dds.publication.DataWriter;
import com.lornevex.dds.publication.DataWriterListener;
import com.lornevex.dds.publication.DataWriterQos;
import com.lornevex.dds.publication.LivelinessLostStatus;
import com.lornevex.dds.publication.OfferedDeadlineMissedStatus;
import com.lornevex.dds.publication.OfferedIncompatibleQosStatus;
import com.lornevex.dds.publication.PublicationMatchedStatus;
import com.lornevex.dds.publication.ReliableReaderActivityChangedStatus;
import com.lornevex.dds.publication.ReliableWriterCacheChangedStatus;
import com.lornevex.dds.publication.builtin.PublicationBuiltinTopicData;
import com.lornevex.dds.topic.TopicImpl;
import com.lornevex.dds.topic.TypeSupportImpl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The domain-side state of one data writer (internal): its QoS, matched readers, history for
 * late joiners, unacknowledged samples, deadline and liveliness timer, and statuses. DataWriterImpl
 * delegates to it.
 */
public final class LocalWriter {

    private static final AtomicLong GUID_COUNTER = new AtomicLong();

    final LocalDomain domain;
    final Dispatcher dispatcher;
    final InstanceHandle_t handle;
    final String topicName;
    final String typeName;
    final TypeSupportImpl typeSupport;
    final byte[] guid = new byte[16];
    private DataWriterQos _qos = new DataWriterQos();
    private DataWriter _facade;
    private DataWriterListener _listener;
    private int _mask;

    final List<String> partitions;
    boolean reliable;
    DurabilityQosPolicyKind durability;
    boolean keepsHistory;
    /** False once a manual liveliness lease passed without a write, until the next write. */
    boolean alive = true;
    volatile boolean deleted;

    final Set<LocalReader> matched = new LinkedHashSet<>();
    final Set<LocalReader> incompatible = new HashSet<>();
    final List<Sample> history = new ArrayList<>();
    final Set<Sample> pending = new LinkedHashSet<>();
    private final Set<InstanceHandle_t> _instances = new HashSet<>();
    /** The sequence number of the last published sample (guarded by the domain). */
    long lastSeq;

    private final PublicationMatchedStatus _matchedStatus = new PublicationMatchedStatus();
    private final OfferedIncompatibleQosStatus _incompatibleStatus = new OfferedIncompatibleQosStatus();
    private final ReliableWriterCacheChangedStatus _cacheStatus = new ReliableWriterCacheChangedStatus();
    private final OfferedDeadlineMissedStatus _deadlineStatus = new OfferedDeadlineMissedStatus();
    private final LivelinessLostStatus _livelinessStatus = new LivelinessLostStatus();
    private final ReliableReaderActivityChangedStatus _activityStatus = new ReliableReaderActivityChangedStatus();
    private final Map<Integer, Status> _statuses = Map.of(
        StatusKind.PUBLICATION_MATCHED_STATUS, _matchedStatus,
        StatusKind.OFFERED_INCOMPATIBLE_QOS_STATUS, _incompatibleStatus,
        StatusKind.RELIABLE_WRITER_CACHE_CHANGED_STATUS, _cacheStatus,
        StatusKind.OFFERED_DEADLINE_MISSED_STATUS, _deadlineStatus,
        StatusKind.LIVELINESS_LOST_STATUS, _livelinessStatus,
        StatusKind.RELIABLE_READER_ACTIVITY_CHANGED_STATUS, _activityStatus);

    /** When each instance's deadline period and the writer's manual liveliness lease run out. */
    private Periods<InstanceHandle_t> _deadline;
    private Periods<LocalWriter> _lease;
    private final EntityTimer _timer;

    /** Creates the writer's state and matches it with the readers of the domain. */
    public LocalWriter(DomainParticipantImpl participant, long nativePointer, DataWriter facade, TopicImpl topic,
                       DataWriterQos qos, List<String> partitions, DataWriterListener listener, int mask) {
        domain = participant.domainI();
        dispatcher = participant.dispatcherI();
        handle = EntityImpl.handle_from_pointerI(nativePointer);
        topicName = topic.get_name();
        typeName = topic.get_type_name();
        typeSupport = topic.get_data_type();
        _facade = facade;
        _listener = listener;
        _mask = mask;
        this.partitions = partitions;
        _timer = new EntityTimer(domain, dispatcher, this::expire);
        if (java.util.Arrays.equals(qos.protocol.virtual_guid.value, new byte[16])) {
            // Automatic: the participant's ids followed by a JVM-wide writer number.
            participant.guidPrefixI(guid);
            long n = GUID_COUNTER.incrementAndGet();
            for (int i = 0; i < 4; i++) {
                guid[12 + i] = (byte) (n >>> (24 - 8 * i));
            }
        } else {
            System.arraycopy(qos.protocol.virtual_guid.value, 0, guid, 0, 16);
        }
        applyQos(qos);
        domain.addWriter(this);
        synchronized (domain) {
            arm();
        }
    }

    private void applyQos(DataWriterQos qos) {
        QosSupport.copy(_qos, qos);
        reliable = qos.reliability.kind == ReliabilityQosPolicyKind.RELIABLE_RELIABILITY_QOS;
        durability = qos.durability.kind;
        Property_t local = PropertyQosPolicyHelper.lookup_property(qos.property,
            "dds.data_writer.history.local_durability");
        boolean localVolatile = local != null && local.value != null
            && local.value.replaceFirst("^DDS_", "").equals("VOLATILE_DURABILITY_QOS");
        keepsHistory = durability != DurabilityQosPolicyKind.VOLATILE_DURABILITY_QOS && !localVolatile;
        _deadline = new Periods<>(qos.deadline.period);
        // Any kind other than automatic, including manual by participant, gets a lease that only
        // this writer's own writes renew (through written); under the DDS standard, a
        // manual-by-participant lease is also renewed by the participant's other writers and by
        // asserting liveliness on the participant.
        _lease = new Periods<>(qos.liveliness.kind == LivelinessQosPolicyKind.AUTOMATIC_LIVELINESS_QOS
            ? new Duration_t(Integer.MAX_VALUE, Integer.MAX_VALUE) : qos.liveliness.lease_duration);
        _lease.touch(this, System.nanoTime());
    }

    // ------------------------------------------------------------------ QoS, listener

    public void get_qos(DataWriterQos qos) {
        synchronized (domain) {
            QosSupport.copy(qos, _qos);
        }
    }

    public void set_qos(DataWriterQos qos) {
        // Only consistency is checked here, and applyQos then takes every policy, including
        // durability, reliability, history, resource limits and liveliness; the DDS standard
        // instead rejects a change to those policies on an enabled writer with an immutable-policy
        // error.
        QosSupport.checkConsistency(qos);
        synchronized (domain) {
            applyQos(qos);
            if (!keepsHistory) {
                for (Sample s : history) {
                    s.inHistory = false;
                }
                history.clear();
                cacheChanged();
            }
            domain.rematch(this);
            arm();
        }
    }

    public void set_listener(DataWriterListener listener, int mask) {
        synchronized (domain) {
            _listener = listener;
            _mask = mask;
        }
    }

    // ------------------------------------------------------------------ data

    /** Snapshots the sample (serialized now) and stamps it; publishing gives it its sequence number. */
    public Object prepare(Object sample, Time_t timestamp) {
        if (sample == null) {
            throw new RETCODE_BAD_PARAMETER("null sample");
        }
        byte[] data = typeSupport.serializeI(sample);
        InstanceHandle_t instance = instanceOf(sample);
        Duration_t lifespan;
        synchronized (domain) {
            lifespan = new Duration_t(_qos.lifespan.duration.sec, _qos.lifespan.duration.nanosec);
            _instances.add(instance);
        }
        long expiresAt = Long.MAX_VALUE;
        if (!lifespan.is_infinite()) {
            long start = timestamp.sec * 1000L + timestamp.nanosec / 1000000;
            expiresAt = start + lifespan.sec * 1000L + lifespan.nanosec / 1000000;
        }
        Time_t stamp = new Time_t(timestamp.sec, timestamp.nanosec);
        return new Sample(this, data, instance, stamp, expiresAt);
    }

    public void publish(Object prepared) {
        domain.publish((Sample) prepared);
    }

    InstanceHandle_t instanceOf(Object sample) {
        if (!typeSupport.has_keyI()) {
            return LocalReader.UNKEYED_INSTANCE;
        }
        return new InstanceHandle_t(typeSupport.keyHashI(sample));
    }

    public InstanceHandle_t register_instance(Object instance) {
        InstanceHandle_t h = instanceOf(instance);
        synchronized (domain) {
            _instances.add(h);
        }
        return h;
    }

    public InstanceHandle_t lookup_instance(Object instance) {
        InstanceHandle_t h = instanceOf(instance);
        synchronized (domain) {
            return _instances.contains(h) ? h : new InstanceHandle_t();
        }
    }

    /** Called under the domain lock when the history keeps a new sample. */
    void addToHistory(Sample s) {
        long now = System.currentTimeMillis();
        for (Iterator<Sample> it = history.iterator(); it.hasNext(); ) {
            Sample h = it.next();
            if (h.expired(now)) {
                it.remove();
                h.inHistory = false;
            }
        }
        history.add(s);
        s.inHistory = true;
        if (_qos.history.kind == HistoryQosPolicyKind.KEEP_LAST_HISTORY_QOS) {
            int count = 0;
            for (Sample h : history) {
                count += h.instance.equals(s.instance) ? 1 : 0;
            }
            for (Iterator<Sample> it = history.iterator(); count > Math.max(1, _qos.history.depth); ) {
                Sample h = it.next();
                if (h.instance.equals(s.instance)) {
                    it.remove();
                    h.inHistory = false;
                    count--;
                }
            }
        } else if (_qos.resource_limits.max_samples > 0 && history.size() > _qos.resource_limits.max_samples) {
            history.remove(0).inHistory = false;
        }
    }

    /** Filled for DataReader.get_matched_publication_data; works after the writer is deleted. */
    void publicationData(PublicationBuiltinTopicData data) {
        data.lifespan.duration.sec = _qos.lifespan.duration.sec;
        data.lifespan.duration.nanosec = _qos.lifespan.duration.nanosec;
        System.arraycopy(guid, 0, data.virtual_guid.value, 0, 16);
    }

    // ------------------------------------------------------------------ statuses

    /** Fills holder (any writer status class) with the current value and resets its changes. */
    public void get_status(Status holder) {
        synchronized (domain) {
            for (Status current : _statuses.values()) {
                if (current.getClass() == holder.getClass()) {
                    LocalDomain.take(current, holder);
                }
            }
        }
    }

    /** Under the domain lock: a reader matched (+1) or stopped matching (-1). */
    void matchChanged(int delta, LocalReader reader) {
        PublicationMatchedStatus s = _matchedStatus;
        if (delta > 0) {
            s.total_count++;
            s.total_count_change++;
        }
        s.current_count += delta;
        s.current_count_change += delta;
        s.current_count_peak = Math.max(s.current_count_peak, s.current_count);
        s.last_subscription_handle.copy_from(reader.handle);
        fire(StatusKind.PUBLICATION_MATCHED_STATUS);
        if (reliable && reader.reliable) {
            _activityStatus.active_count += delta;
            _activityStatus.active_count_change += delta;
            _activityStatus.last_instance_handle.copy_from(reader.handle);
            fire(StatusKind.RELIABLE_READER_ACTIVITY_CHANGED_STATUS);
        }
    }

    void incompatibleQos(int policyId) {
        _incompatibleStatus.total_count++;
        _incompatibleStatus.total_count_change++;
        _incompatibleStatus.last_policy_id = policyId;
        fire(StatusKind.OFFERED_INCOMPATIBLE_QOS_STATUS);
    }

    /** Under the domain lock: a sample of the instance is published; a lost writer is alive again. */
    void written(InstanceHandle_t instance) {
        long now = System.nanoTime();
        _deadline.touch(instance, now);
        _lease.touch(this, now);
        if (!alive) {
            alive = true;
            for (LocalReader r : matched) {
                r.livelinessChanged(1, -1, handle);
            }
        }
        arm();
    }

    private void arm() {
        if (!deleted) {
            _timer.arm(LocalDomain.earliest(_deadline.next(), _lease.next()));
        }
    }

    /** On the delivery thread, under the domain lock: deadlines missed and the lease run out. */
    private void expire() {
        if (deleted) {
            return;
        }
        long now = System.nanoTime();
        for (InstanceHandle_t instance : _deadline.expired(now, true)) {
            _deadlineStatus.total_count++;
            _deadlineStatus.total_count_change++;
            _deadlineStatus.last_instance_handle.copy_from(instance);
            fire(StatusKind.OFFERED_DEADLINE_MISSED_STATUS);
        }
        if (!_lease.expired(now, false).isEmpty() && alive) {
            alive = false;
            _livelinessStatus.total_count++;
            _livelinessStatus.total_count_change++;
            fire(StatusKind.LIVELINESS_LOST_STATUS);
            for (LocalReader r : matched) {
                r.livelinessChanged(-1, 1, handle);
            }
        }
        arm();
    }

    /** Under the domain lock: recounts the cache and reports a change (reliable writers only). */
    void cacheChanged() {
        if (!reliable) {
            return;
        }
        int samples = history.size();
        for (Sample s : pending) {
            samples += s.inHistory ? 0 : 1;
        }
        ReliableWriterCacheChangedStatus c = _cacheStatus;
        if (samples == c.sample_count && pending.size() == c.unacknowledged_sample_count) {
            return;
        }
        c.sample_count = samples;
        c.sample_count_peak = Math.max(c.sample_count_peak, samples);
        c.unacknowledged_sample_count = pending.size();
        c.unacknowledged_sample_count_peak = Math.max(c.unacknowledged_sample_count_peak, pending.size());
        fire(StatusKind.RELIABLE_WRITER_CACHE_CHANGED_STATUS);
    }

    /** Under the domain lock: reports the status now (a fresh copy) if the mask asks for it. */
    private void fire(int kind) {
        if (_listener == null || (_mask & kind) == 0 || deleted) {
            return;
        }
        Status status = LocalDomain.snapshot(_statuses.get(kind));
        dispatcher.post(() -> callListener(kind, status));
    }

    /** On the delivery thread; skipped once the writer is deleted or the mask dropped the status. */
    private void callListener(int kind, Status status) {
        DataWriterListener l;
        DataWriter w;
        synchronized (domain) {
            if (deleted || _listener == null || (_mask & kind) == 0) {
                return;
            }
            l = _listener;
            w = _facade;
        }
        switch (kind) {
            case StatusKind.PUBLICATION_MATCHED_STATUS:
                l.on_publication_matched(w, (PublicationMatchedStatus) status);
                break;
            case StatusKind.OFFERED_INCOMPATIBLE_QOS_STATUS:
                l.on_offered_incompatible_qos(w, (OfferedIncompatibleQosStatus) status);
                break;
            case StatusKind.OFFERED_DEADLINE_MISSED_STATUS:
                l.on_offered_deadline_missed(w, (OfferedDeadlineMissedStatus) status);
                break;
            case StatusKind.LIVELINESS_LOST_STATUS:
                l.on_liveliness_lost(w, (LivelinessLostStatus) status);
                break;
            case StatusKind.RELIABLE_READER_ACTIVITY_CHANGED_STATUS:
                l.on_reliable_reader_activity_changed(w, (ReliableReaderActivityChangedStatus) status);
                break;
            default:
                l.on_reliable_writer_cache_changed(w, (ReliableWriterCacheChangedStatus) status);
        }
    }

    // ------------------------------------------------------------------ deletion

    /** Unmatches the writer and releases what only a live writer needs. */
    public void delete() {
        synchronized (domain) {
            if (deleted) {
                return;
            }
            deleted = true;
            domain.removeWriter(this);
            _listener = null;
            _facade = null;
            _instances.clear();
        }
    }
}
