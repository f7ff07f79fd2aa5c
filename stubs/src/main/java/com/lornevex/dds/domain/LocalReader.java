// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.domain;

import com.lornevex.dds.domain.LocalDomain.Sample;
import com.lornevex.dds.infrastructure.DurabilityQosPolicyKind;
import com.lornevex.dds.infrastructure.EntityImpl;
import com.lornevex.dds.infrastructure.HistoryQosPolicyKind;
import com.lornevex.dds.infrastructure.InstanceHandle_t;
import com.lornevex.dds.infrastructure.QosSupport;
import com.lornevex.dds.infrastructure.RETCODE_ALREADY_DELETED;
import com.lornevex.dds.infrastructure.RETCODE_BAD_PARAMETER;
import com.lornevex.dds.infrastructure.RETCODE_NO_DATA;
import com.lornevex.dds.infrastructure.ReliabilityQosPolicyAcknowledgmentModeKind;
import com.lornevex.dds.infrastructure.ReliabilityQosPolicyKind;
import com.lornevex.dds.infrastructure.SequenceNumber_t;
import com.lornevex.dds.infrastructure.Status;
import com.lornevex.dds.infrastructure.StatusCondition;
import com.lornevex.dds.infrastructure.StatusKind;
import com.lornevex.dds.infrastructure.Time_t;
import com.lornevex.dds.publication.builtin.PublicationBuiltinTopicData;
import com.lornevex.dds.subscription.DataReader;
import com.lornevex.dds.subscription.DataReaderListener;
import com.lornevex.dds.subscription.DataReaderQos;
import com.lornevex.dds.subscription.LivelinessChangedStatus;
import com.lornevex.dds.subscription.RequestedDeadlineMissedStatus;
import com.lornevex.dds.subscription.RequestedIncompatibleQosStatus;
import com.lornevex.dds.subscription.SampleInfo;
import com.lornevex.dds.subscription.SampleInfoSeq;
import com.lornevex.dds.subscription.SampleRejectedStatus;
import com.lornevex.dds.subscription.SampleRejectedStatusKind;
import com.lornevex.dds.subscription.SubscriptionMatchedStatus;
import com.lornevex.dds.topic.ContentFilter;
import com.lornevex.dds.topic.ContentFilteredTopicImpl;
import com.lornevex.dds.topic.TopicDescription;
import com.lornevex.dds.topic.TopicImpl;
import com.lornevex.dds.topic.TypeSupportImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The domain-side state of one data reader (internal): its queue of received samples, matched
 * writers, acknowledgments, deadline timer, statuses and status condition. DataReaderImpl
 * delegates to it.
 */
public final class LocalReader {

    /** The one instance of an unkeyed topic. */
    static final InstanceHandle_t UNKEYED_INSTANCE;

    static {
        byte[] v = new byte[InstanceHandle_t.LENGTH];
        v[InstanceHandle_t.LENGTH - 1] = 1;
        UNKEYED_INSTANCE = new InstanceHandle_t(v);
    }

    /** A received sample in the queue. */
    private static final class Entry {
        final Sample sample;
        final Time_t reception;
        boolean read;

        Entry(Sample sample, long now) {
            this.sample = sample;
            reception = new Time_t((int) (now / 1000), (int) (now % 1000) * 1000000);
        }
    }

    final LocalDomain domain;
    final Dispatcher dispatcher;
    final InstanceHandle_t handle;
    final long subscriberPointer;
    final String topicName;
    final String typeName;
    final TypeSupportImpl typeSupport;
    final ContentFilter filter;
    final String roleName;
    private final DataReaderQos _qos = new DataReaderQos();
    private DataReader _facade;
    private DataReaderListener _listener;
    private int _mask;

    final List<String> partitions;
    boolean reliable;
    DurabilityQosPolicyKind durability;
    private boolean _countsAcks;
    private boolean _autoAck;
    volatile boolean deleted;

    final Set<LocalWriter> matched = new LinkedHashSet<>();
    final Map<LocalWriter, Long> lastSeq = new HashMap<>();
    /** Samples this reader still has to acknowledge; the value tells whether it has accessed them. */
    final Map<Sample, Boolean> unacked = new LinkedHashMap<>();
    private final LinkedList<Entry> _queue = new LinkedList<>();
    private final Set<InstanceHandle_t> _seen = new HashSet<>();
    private int _unread;
    private boolean _dataScheduled;
    private volatile int _active;
    private final StatusCondition _condition = new StatusCondition(() -> _active);

    private final SubscriptionMatchedStatus _matchedStatus = new SubscriptionMatchedStatus();
    private final RequestedIncompatibleQosStatus _incompatibleStatus = new RequestedIncompatibleQosStatus();
    private final RequestedDeadlineMissedStatus _deadlineStatus = new RequestedDeadlineMissedStatus();
    private final LivelinessChangedStatus _livelinessStatus = new LivelinessChangedStatus();
    private final SampleRejectedStatus _rejectedStatus = new SampleRejectedStatus();
    private final Map<Integer, Status> _statuses = Map.of(
        StatusKind.SUBSCRIPTION_MATCHED_STATUS, _matchedStatus,
        StatusKind.REQUESTED_INCOMPATIBLE_QOS_STATUS, _incompatibleStatus,
        StatusKind.REQUESTED_DEADLINE_MISSED_STATUS, _deadlineStatus,
        StatusKind.LIVELINESS_CHANGED_STATUS, _livelinessStatus,
        StatusKind.SAMPLE_REJECTED_STATUS, _rejectedStatus);

    /** When each instance's deadline period runs out, from its first received sample on. */
    private Periods<InstanceHandle_t> _deadline;
    private final EntityTimer _timer;

    /** Creates the reader's state, gives it what it is owed and matches it with the writers. */
    public LocalReader(DomainParticipantImpl participant, long nativePointer, long subscriberPointer,
                       DataReader facade, TopicDescription description, DataReaderQos qos,
                       List<String> partitions, DataReaderListener listener, int mask) {
        domain = participant.domainI();
        dispatcher = participant.dispatcherI();
        handle = EntityImpl.handle_from_pointerI(nativePointer);
        this.subscriberPointer = subscriberPointer;
        TopicImpl topic;
        if (description instanceof ContentFilteredTopicImpl) {
            ContentFilteredTopicImpl cft = (ContentFilteredTopicImpl) description;
            topic = (TopicImpl) cft.get_related_topic();
            filter = cft.get_filterI();
        } else {
            topic = (TopicImpl) description;
            filter = null;
        }
        topicName = topic.get_name();
        typeName = topic.get_type_name();
        typeSupport = topic.get_data_type();
        roleName = qos.subscription_name.role_name == null ? "" : qos.subscription_name.role_name;
        _facade = facade;
        _listener = listener;
        _mask = mask;
        this.partitions = partitions;
        _timer = new EntityTimer(domain, dispatcher, this::expire);
        applyQos(qos);
        domain.addReader(this);
    }

    private void applyQos(DataReaderQos qos) {
        QosSupport.copy(_qos, qos);
        reliable = qos.reliability.kind == ReliabilityQosPolicyKind.RELIABLE_RELIABILITY_QOS;
        durability = qos.durability.kind;
        _countsAcks = reliable && qos.reliability.acknowledgment_kind
            != ReliabilityQosPolicyAcknowledgmentModeKind.PROTOCOL_ACKNOWLEDGMENT_MODE;
        _autoAck = qos.reliability.acknowledgment_kind
            == ReliabilityQosPolicyAcknowledgmentModeKind.APPLICATION_AUTO_ACKNOWLEDGMENT_MODE;
        _deadline = new Periods<>(qos.deadline.period);
    }

    // ------------------------------------------------------------------ QoS, listener, condition

    public void get_qos(DataReaderQos qos) {
        synchronized (domain) {
            QosSupport.copy(qos, _qos);
        }
    }

    /** Replaces listener and mask; enabling data-available with data waiting schedules a callback. */
    public void set_listener(DataReaderListener listener, int mask) {
        synchronized (domain) {
            _listener = listener;
            _mask = mask;
            scheduleData();
        }
    }

    public StatusCondition get_statuscondition() {
        return _condition;
    }

    // ------------------------------------------------------------------ receiving

    /** Under the domain lock: a sample arrives. */
    void enqueue(Sample s, long now) {
        SampleRejectedStatusKind rejected = rejection(s.instance);
        if (rejected != null) {
            _rejectedStatus.total_count++;
            _rejectedStatus.total_count_change++;
            _rejectedStatus.last_reason = rejected;
            _rejectedStatus.last_instance_handle.copy_from(s.instance);
            fire(StatusKind.SAMPLE_REJECTED_STATUS);
            changed();
            return;
        }
        _deadline.touch(s.instance, System.nanoTime());
        if (!deleted) {
            _timer.arm(_deadline.next());
        }
        _queue.add(new Entry(s, now));
        _unread++;
        if (_qos.history.kind == HistoryQosPolicyKind.KEEP_LAST_HISTORY_QOS) {
            int count = 0;
            for (Entry e : _queue) {
                count += e.sample.instance.equals(s.instance) ? 1 : 0;
            }
            for (Iterator<Entry> it = _queue.iterator(); count > Math.max(1, _qos.history.depth); ) {
                Entry e = it.next();
                if (e.sample.instance.equals(s.instance)) {
                    it.remove();
                    drop(e);
                    count--;
                }
            }
        }
        if (_countsAcks) {
            unacked.put(s, Boolean.FALSE);
            if (s.pendingAcks++ == 0) {
                s.writer.pending.add(s);
            }
        }
        changed();
        scheduleData();
    }

    /**
     * The resource limit a new sample of the instance would pass, or null when it is kept. With
     * KEEP_LAST a sample of an instance that fills its depth replaces the oldest one instead.
     */
    private SampleRejectedStatusKind rejection(InstanceHandle_t instance) {
        int maxInstances = _qos.resource_limits.max_instances;
        int maxSamples = _qos.resource_limits.max_samples;
        int maxPerInstance = _qos.resource_limits.max_samples_per_instance;
        if (maxInstances < 0 && maxSamples < 0 && maxPerInstance < 0) {
            return null;
        }
        Set<InstanceHandle_t> instances = new HashSet<>();
        int ofInstance = 0;
        for (Entry e : _queue) {
            instances.add(e.sample.instance);
            ofInstance += e.sample.instance.equals(instance) ? 1 : 0;
        }
        if (_qos.history.kind == HistoryQosPolicyKind.KEEP_LAST_HISTORY_QOS
            && ofInstance >= Math.max(1, _qos.history.depth)) {
            return null;
        } else if (maxInstances >= 0 && ofInstance == 0 && instances.size() >= maxInstances) {
            return SampleRejectedStatusKind.REJECTED_BY_INSTANCES_LIMIT;
        } else if (maxSamples >= 0 && _queue.size() >= maxSamples) {
            return SampleRejectedStatusKind.REJECTED_BY_SAMPLES_LIMIT;
        } else if (maxPerInstance >= 0 && ofInstance >= maxPerInstance) {
            return SampleRejectedStatusKind.REJECTED_BY_SAMPLES_PER_INSTANCE_LIMIT;
        }
        return null;
    }

    /** Under the domain lock: the entry leaves the queue without being taken. */
    private void drop(Entry e) {
        if (!e.read) {
            _unread--;
        }
        domain.acknowledge(this, e.sample);
    }

    private void purgeExpired() {
        long now = System.currentTimeMillis();
        for (Iterator<Entry> it = _queue.iterator(); it.hasNext(); ) {
            Entry e = it.next();
            if (e.sample.expired(now)) {
                it.remove();
                drop(e);
            }
        }
    }

    /**
     * Reads or takes up to max (-1: all) samples in arrival order whose states are in the masks;
     * only of the given instance, or of the next instance after it when next is set. Fills data
     * with fresh samples and infos in parallel; RETCODE_NO_DATA when nothing qualifies.
     */
    public void read_or_take(List data, SampleInfoSeq infos, int max, int sampleStates, int viewStates,
                             int instanceStates, InstanceHandle_t instance, boolean next, boolean take) {
        if (data == null || infos == null) {
            throw new RETCODE_BAD_PARAMETER("null sequence");
        }
        data.clear();
        infos.clear();
        List<Entry> chosen = new ArrayList<>();
        List<SampleInfo> chosenInfos = new ArrayList<>();
        synchronized (domain) {
            if (deleted) {
                throw new RETCODE_ALREADY_DELETED("data reader deleted");
            }
            purgeExpired();
            // Queued instances here are only ever alive, so a call whose instance-state mask
            // leaves out ALIVE chooses nothing and ends in RETCODE_NO_DATA. Under the DDS
            // standard, the same mask could instead return samples of disposed or writerless
            // instances.
            if ((instanceStates & SampleInfo.ALIVE_INSTANCE_STATE) != 0) {
                InstanceHandle_t target = next ? nextInstance(instance, sampleStates, viewStates) : instance;
                int limit = max < 0 ? Integer.MAX_VALUE : max;
                for (Entry e : _queue) {
                    if (chosen.size() >= limit || (next && target == null)) {
                        break;
                    }
                    if (qualifies(e, sampleStates, viewStates)
                        && (target == null || e.sample.instance.equals(target))) {
                        chosen.add(e);
                    }
                }
            }
            if (chosen.isEmpty()) {
                changed();
                throw new RETCODE_NO_DATA("no data");
            }
            for (Entry e : chosen) {
                chosenInfos.add(info(e));
            }
            for (Entry e : chosen) {
                _seen.add(e.sample.instance);
                if (!e.read) {
                    e.read = true;
                    _unread--;
                }
                if (unacked.containsKey(e.sample)) {
                    unacked.put(e.sample, Boolean.TRUE);
                }
                if (take) {
                    if (!_countsAcks || _autoAck) {
                        domain.taken(this, e.sample);
                    }
                    if (_autoAck) {
                        domain.acknowledge(this, e.sample);
                    }
                }
            }
            if (take) {
                _queue.removeAll(new HashSet<>(chosen));
            }
            changed();
        }
        for (int i = 0; i < chosen.size(); i++) {
            data.add(typeSupport.deserializeI(chosen.get(i).sample.data));
            infos.add(chosenInfos.get(i));
        }
    }

    /** Reads or takes the next not yet read sample into dst. */
    public void read_or_take_next(Object dst, SampleInfo info, boolean take) {
        List<Object> data = new ArrayList<>();
        SampleInfoSeq infos = new SampleInfoSeq();
        read_or_take(data, infos, 1, SampleInfo.NOT_READ_SAMPLE_STATE, 0xFFFF, 0xFFFF, null, false, take);
        typeSupport.copy_data(dst, data.get(0));
        info.copy_from(infos.get(0));
    }

    private boolean qualifies(Entry e, int sampleStates, int viewStates) {
        int sampleState = e.read ? SampleInfo.READ_SAMPLE_STATE : SampleInfo.NOT_READ_SAMPLE_STATE;
        int viewState = _seen.contains(e.sample.instance) ? SampleInfo.NOT_NEW_VIEW_STATE : SampleInfo.NEW_VIEW_STATE;
        return (sampleStates & sampleState) != 0 && (viewStates & viewState) != 0;
    }

    /** The smallest instance handle above previous (unsigned byte order) with qualifying samples. */
    private InstanceHandle_t nextInstance(InstanceHandle_t previous, int sampleStates, int viewStates) {
        InstanceHandle_t best = null;
        for (Entry e : _queue) {
            InstanceHandle_t h = e.sample.instance;
            if (qualifies(e, sampleStates, viewStates) && (previous == null || compare(h, previous) > 0)
                && (best == null || compare(h, best) < 0)) {
                best = h;
            }
        }
        return best;
    }

    private static int compare(InstanceHandle_t a, InstanceHandle_t b) {
        for (int i = 0; i < InstanceHandle_t.LENGTH; i++) {
            int d = (a.value[i] & 0xFF) - (b.value[i] & 0xFF);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private SampleInfo info(Entry e) {
        SampleInfo info = new SampleInfo();
        Sample s = e.sample;
        info.sample_state = e.read ? SampleInfo.READ_SAMPLE_STATE : SampleInfo.NOT_READ_SAMPLE_STATE;
        info.view_state = _seen.contains(s.instance) ? SampleInfo.NOT_NEW_VIEW_STATE : SampleInfo.NEW_VIEW_STATE;
        // This stub always reports an alive instance with valid data. The DDS standard also has
        // disposed and no-writers instance states, and invalid-data samples to carry them, but
        // this stub never produces any of them.
        info.instance_state = SampleInfo.ALIVE_INSTANCE_STATE;
        info.source_timestamp.copy_from(s.sourceTime);
        info.reception_timestamp.copy_from(e.reception);
        info.instance_handle.copy_from(s.instance);
        info.publication_handle.copy_from(s.writer.handle);
        info.publication_sequence_number.copy_from(new SequenceNumber_t(s.seq));
        info.valid_data = true;
        return info;
    }

    public InstanceHandle_t lookup_instance(Object instance) {
        InstanceHandle_t h = typeSupport.has_keyI()
            ? new InstanceHandle_t(typeSupport.keyHashI(instance)) : UNKEYED_INSTANCE;
        synchronized (domain) {
            for (Entry e : _queue) {
                if (e.sample.instance.equals(h)) {
                    return new InstanceHandle_t(h);
                }
            }
            return _seen.contains(h) ? new InstanceHandle_t(h) : new InstanceHandle_t();
        }
    }

    // ------------------------------------------------------------------ acknowledgment

    /** Acknowledges every sample this reader has read or taken. */
    public void acknowledge_all() {
        synchronized (domain) {
            for (Map.Entry<Sample, Boolean> e : new ArrayList<>(unacked.entrySet())) {
                if (e.getValue()) {
                    domain.acknowledge(this, e.getKey());
                    domain.taken(this, e.getKey());
                }
            }
        }
    }

    /** Acknowledges the sample the info describes (by publication handle and sequence number). */
    public void acknowledge_sample(SampleInfo info) {
        long seq = ((long) info.publication_sequence_number.high << 32) | info.publication_sequence_number.low;
        synchronized (domain) {
            for (Map.Entry<Sample, Boolean> e : new ArrayList<>(unacked.entrySet())) {
                Sample s = e.getKey();
                if (e.getValue() && s.seq == seq && s.writer.handle.equals(info.publication_handle)) {
                    domain.acknowledge(this, s);
                    domain.taken(this, s);
                }
            }
        }
    }

    public void get_matched_publication_data(PublicationBuiltinTopicData data, InstanceHandle_t publication) {
        synchronized (domain) {
            LocalWriter w = domain.publications.get(publication);
            if (w == null) {
                throw new RETCODE_BAD_PARAMETER("unknown publication handle");
            }
            w.publicationData(data);
        }
    }

    // ------------------------------------------------------------------ statuses and callbacks

    public void get_status(Status holder) {
        synchronized (domain) {
            Status current = null;
            for (Status status : _statuses.values()) {
                current = status.getClass() == holder.getClass() ? status : current;
            }
            if (current != null) {
                LocalDomain.take(current, holder);
            } else {
                LocalDomain.untracked(holder);
            }
            changed();
        }
    }

    /** Under the domain lock: a writer matched (+1) or stopped matching (-1). */
    void matchChanged(int delta, LocalWriter writer) {
        SubscriptionMatchedStatus s = _matchedStatus;
        if (delta > 0) {
            s.total_count++;
            s.total_count_change++;
        }
        s.current_count += delta;
        s.current_count_change += delta;
        s.current_count_peak = Math.max(s.current_count_peak, s.current_count);
        s.last_publication_handle.copy_from(writer.handle);
        fire(StatusKind.SUBSCRIPTION_MATCHED_STATUS);
        livelinessChanged(writer.alive ? delta : 0, writer.alive ? 0 : delta, writer.handle);
    }

    void incompatibleQos(int policyId) {
        _incompatibleStatus.total_count++;
        _incompatibleStatus.total_count_change++;
        _incompatibleStatus.last_policy_id = policyId;
        fire(StatusKind.REQUESTED_INCOMPATIBLE_QOS_STATUS);
        changed();
    }

    /** Under the domain lock: matched writers became alive or not alive, or came or went. */
    void livelinessChanged(int aliveDelta, int notAliveDelta, InstanceHandle_t writer) {
        LivelinessChangedStatus s = _livelinessStatus;
        s.alive_count += aliveDelta;
        s.alive_count_change += aliveDelta;
        s.not_alive_count += notAliveDelta;
        s.not_alive_count_change += notAliveDelta;
        s.last_publication_handle.copy_from(writer);
        fire(StatusKind.LIVELINESS_CHANGED_STATUS);
        changed();
    }

    /** On the delivery thread, under the domain lock: instances that missed their deadline. */
    private void expire() {
        if (deleted) {
            return;
        }
        for (InstanceHandle_t instance : _deadline.expired(System.nanoTime(), true)) {
            _deadlineStatus.total_count++;
            _deadlineStatus.total_count_change++;
            _deadlineStatus.last_instance_handle.copy_from(instance);
            fire(StatusKind.REQUESTED_DEADLINE_MISSED_STATUS);
        }
        changed();
        _timer.arm(_deadline.next());
    }

    /** Under the domain lock: recomputes the active statuses and wakes waiting WaitSets. */
    private void changed() {
        int active = _unread > 0 ? StatusKind.DATA_AVAILABLE_STATUS : 0;
        for (Map.Entry<Integer, Status> e : _statuses.entrySet()) {
            active |= LocalDomain.hasChanges(e.getValue()) ? e.getKey() : 0;
        }
        _active = active;
        _condition.signalI();
    }

    /** Under the domain lock: reports the status now (a fresh copy) if the mask asks for it. */
    private void fire(int kind) {
        if (_listener == null || (_mask & kind) == 0 || deleted) {
            return;
        }
        Status status = LocalDomain.snapshot(_statuses.get(kind));
        dispatcher.post(() -> callListener(kind, status));
    }

    private void scheduleData() {
        if (!_dataScheduled && !deleted && _listener != null
            && (_mask & StatusKind.DATA_AVAILABLE_STATUS) != 0 && _unread > 0) {
            _dataScheduled = true;
            dispatcher.post(() -> callListener(StatusKind.DATA_AVAILABLE_STATUS, null));
        }
    }

    /** On the delivery thread, holding the subscriber's lock; skipped once the reader is deleted. */
    private void callListener(int kind, Status status) {
        EntityImpl.lock_native_entityI(subscriberPointer);
        try {
            DataReaderListener l;
            DataReader r;
            synchronized (domain) {
                if (kind == StatusKind.DATA_AVAILABLE_STATUS) {
                    _dataScheduled = false;
                    if (_unread == 0) {
                        return;
                    }
                }
                if (deleted || _listener == null || (_mask & kind) == 0) {
                    return;
                }
                l = _listener;
                r = _facade;
            }
            switch (kind) {
                case StatusKind.DATA_AVAILABLE_STATUS:
                    l.on_data_available(r);
                    break;
                case StatusKind.SUBSCRIPTION_MATCHED_STATUS:
                    l.on_subscription_matched(r, (SubscriptionMatchedStatus) status);
                    break;
                case StatusKind.REQUESTED_DEADLINE_MISSED_STATUS:
                    l.on_requested_deadline_missed(r, (RequestedDeadlineMissedStatus) status);
                    break;
                case StatusKind.LIVELINESS_CHANGED_STATUS:
                    l.on_liveliness_changed(r, (LivelinessChangedStatus) status);
                    break;
                case StatusKind.SAMPLE_REJECTED_STATUS:
                    l.on_sample_rejected(r, (SampleRejectedStatus) status);
                    break;
                default:
                    l.on_requested_incompatible_qos(r, (RequestedIncompatibleQosStatus) status);
            }
        } finally {
            EntityImpl.unlock_native_entityI(subscriberPointer);
        }
    }

    // ------------------------------------------------------------------ deletion

    /** Under the domain lock: empties the queue and gives up every pending acknowledgment. */
    void dropAll() {
        _queue.clear();
        _unread = 0;
        for (Sample s : new ArrayList<>(unacked.keySet())) {
            domain.acknowledge(this, s);
        }
        changed();
    }

    public void delete() {
        synchronized (domain) {
            if (deleted) {
                return;
            }
            deleted = true;
            domain.removeReader(this);
            _listener = null;
            _facade = null;
        }
    }
}
