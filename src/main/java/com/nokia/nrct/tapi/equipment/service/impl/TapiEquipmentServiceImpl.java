/*
 * Serves the physical-context equipment data (devices with their equipment and access ports) and
 * single device, equipment and access-port lookups, reading everything through TapiEquipmentDao.
 * Full-context reads share one result between concurrent callers through the resource registry:
 * the first thread to register a key builds the context, later threads with the same key wait for
 * it, and the key is unregistered when done. The streaming entry point picks one of three routes
 * from the requested fields and depth: an empty context, UUID-only skeletons, or full device data.
 * Each route can send everything at once or one device-UUID chunk at a time through a
 * ResponseBodyEmitter, and then completes the emitter. The single-object lookups keep results in
 * the registry's cache service unless the bypass flag is set.
 */
package com.nokia.nrct.tapi.equipment.service.impl;

import static com.nokia.nrct.tapi.common.uuid.utils.TapiObjectDepthEnumType.DEPTH_1;

import com.nokia.nrct.tapi.common.service.TapiQueryResourceRegistryService;
import com.nokia.nrct.tapi.common.utils.TapiCommonUtil;
import com.nokia.nrct.tapi.common.utils.TransactionHelper;
import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;
import com.nokia.nrct.tapi.common.uuid.utils.FieldsFilter;
import com.nokia.nrct.tapi.common.uuid.utils.TapiContextApiScalabilityControl;
import com.nokia.nrct.tapi.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.nrct.tapi.common.uuid.utils.TapiRestFields;
import com.nokia.nrct.tapi.common.uuid.utils.TapiRestFields.TapiContextEnumType;
import com.nokia.nrct.tapi.equipment.dao.TapiEquipmentDao;
import com.nokia.nrct.tapi.equipment.service.TapiEquipmentService;
import com.nokia.nrct.tapi.model.model.TapiEquipmentAccessPort;
import com.nokia.nrct.tapi.model.model.TapiEquipmentDevice;
import com.nokia.nrct.tapi.model.model.TapiEquipmentEquipment;
import com.nokia.nrct.tapi.model.model.TapiEquipmentHolder;
import com.nokia.nrct.tapi.model.model.TapiEquipmentPhysicalContext;
import com.nokia.nrct.tapi.model.model.TapiEquipmentPhysicalContextWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyEmitter;

@Service
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class TapiEquipmentServiceImpl implements TapiEquipmentService {

    private static final Logger logger = LoggerFactory.getLogger(TapiEquipmentServiceImpl.class);

    /**
     * Fixed registry key for the UUID-only device list. Because it does not include depth or
     * fields, every caller of getTapiEquipmentDeviceUuids shares one entry.
     */
    private static final String RESOURCE_KEY_EQUIP_DEVICE_UUIDS = "resource_key_equip_device_uuids";

    /**
     * Prefix for full physical-context keys. getRegistrationKey combines it with the depth and the
     * fields cache key, so requests that differ in either of these get separate entries.
     */
    private static final String RESOURCE_KEY_EQUIP_PHYSICAL_CONTEXT = "resource_key_equip_physical_context";

    @Autowired
    TapiEquipmentDao tapiEquipmentDao;


    @Autowired
    TapiQueryResourceRegistryService resourceRegistry;

    @Autowired
    FieldsFilter fieldsFilter;

    @Autowired
    private TransactionHelper txHelper;

    @Autowired
    private TapiCommonUtil tapiCommonUtil;

    @Autowired
    private TapiContextApiScalabilityControl scalabilityControl;

    /**
     * The default is true, so the three single-object getters skip the cache read unless this
     * property is set to false. They still write fetched results into the cache.
     */
    @Value("${nrct.tapi.cache.individual.byPass:true}")
    private boolean isBypassCache;

    /**
     * API to get T-API Physical Context.
     * MultiThreading concept is used to unblock subsequent calls from
     * near real synchronous data retrieval if multiple calls coming from
     * NorthBound system within the same time even before the completion
     * of first method call internal operations.
     */
    @Override
    public TapiEquipmentPhysicalContext getTapiEquipmentPhysicalContext(TapiObjectDepthEnumType aInDepthEnum, String aInFields) {
        // The left value is the context if one is already known (an empty shell, a cache hit, or
        // another thread's result), otherwise null. The right value says whether this call holds a
        // registry registration that must later be released.
        Pair<TapiEquipmentPhysicalContext, Boolean> getEquipPhyCxtCommonResponse = handleGetTapiEquipPhyCxtCommon(aInDepthEnum, aInFields);

        TapiEquipmentPhysicalContext tapiEquipmentPhysicalContext = getEquipPhyCxtCommonResponse.getLeft();
        boolean lResourceRegistered = getEquipPhyCxtCommonResponse.getRight();

        // Null means this thread must build the context itself, either as the first registrant or
        // because a wait returned nothing. The empty shell returned for field lists without
        // devices is non-null, so no DAO query runs in that case.
        if (tapiEquipmentPhysicalContext == null) {
            // physical context data is not prepared yet.

            // get all uuids
            try {
                List<String> deviceUuids = tapiEquipmentDao.getListOfUuids(ElementTypeEnum.DEVICE);
                // The whole multi-query build runs inside one transaction supplied by txHelper, so
                // device, equipment and access-port reads are made together.
                tapiEquipmentPhysicalContext = txHelper.processInTransaction(() ->
                        getEquipPhyCxtForDeviceList(aInDepthEnum, deviceUuids, aInFields));
            } catch (RuntimeException e) {
                // Releases the registration before the exception propagates, because the call to
                // setTapiEquipPhyCxtResultInResourceRegistry below is skipped on failure and would
                // otherwise be the only place the key is unregistered.
                if (lResourceRegistered) {
                    resourceRegistry.unregister();
                }
                throw e;
            }
        }

        // Also runs for threads that only waited, since they get true for registration. Such a
        // thread publishes the result it received again and then unregisters its own registration.
        setTapiEquipPhyCxtResultInResourceRegistry(tapiEquipmentPhysicalContext, false, lResourceRegistered);

        return tapiEquipmentPhysicalContext;
    }


    /**
     * Helper method to set tapiEquipPhyContext in ResourceRegistry.
     *
     * @param tapiEquipPhyContext
     * @param isChunked
     */
    private void setTapiEquipPhyCxtResultInResourceRegistry(TapiEquipmentPhysicalContext tapiEquipPhyContext, boolean isChunked, boolean lResourceRegistered) {

        // Chunked results are never published or unregistered here. The only caller passes false,
        // so in practice this guard never returns early.
        if (isChunked) {
            return;
        }

        try {

            if (lResourceRegistered) {
                // Wakes threads blocked in waitForResult for the same key. It happens before the
                // finally block unregisters, so waiters receive the value before the key is
                // released.
                resourceRegistry.setResultAndNotifyAll(tapiEquipPhyContext);
            }


            if (logger.isInfoEnabled()) {
                // The count is logged as the string "0" when the device list is null, and as an
                // integer otherwise.
                logger.info("T-API Equipment Physical Context Chunk: retrieved ({}) devices.",
                        tapiEquipPhyContext.getDevice() != null ? tapiEquipPhyContext.getDevice().size() : "0");
            }
        } finally {
            // Runs in a finally block, so the registration is released even if publishing or
            // logging throws.
            if (lResourceRegistered) {
                resourceRegistry.unregister();
            }
        }

    }

    /**
     * Helper method to handle most common logic for getting Tapi EquipPhyCxt.
     *
     * @param aInDepthEnum
     * @param aInFields
     * @return
     */
    private Pair<TapiEquipmentPhysicalContext, Boolean> handleGetTapiEquipPhyCxtCommon(TapiObjectDepthEnumType aInDepthEnum, String aInFields) {

        // Get user specified fields for this API
        TapiRestFields lFields = fieldsFilter.getTapiFields(aInFields, TapiContextEnumType.TAPI_CONTEXT_EQUIP);

        // When the requested fields cannot include devices, no registration is made and an empty
        // context is returned with false. The caller then skips fetching, and there is nothing to
        // unregister.
        if (!lFields.queryTapiEquipDevices()) {

            if (logger.isInfoEnabled()) {
                logger.info("T-API Equipment Physical Context: User specified fields \"{}\" does not match device. Skip equipment devices.",
                        lFields.getFields());
            }

            TapiEquipmentPhysicalContext tapiEquipmentPhysicalContext = new TapiEquipmentPhysicalContext();
            return Pair.of(tapiEquipmentPhysicalContext, false);
        }


        // resource_key_equip_physical_context
        String lResourceKey = null;

        // Example: two calls with the same depth and the same field list produce the same key, and
        // so share one cache entry or in-flight build.
        lResourceKey = resourceRegistry.getRegistrationKey(RESOURCE_KEY_EQUIP_PHYSICAL_CONTEXT, aInDepthEnum, lFields.generateCacheKey(TapiContextEnumType.TAPI_CONTEXT_EQUIP));

        TapiEquipmentPhysicalContext lTapiEquipmentPhysicalContext = null;

        // A cache hit returns with false because no registration was taken, so the caller only
        // logs and unregisters nothing.
        lTapiEquipmentPhysicalContext =
                resourceRegistry.getCachedResultIfPresent(lResourceKey, TapiEquipmentPhysicalContext.class);

        // If data is already present in the cache.
        if (lTapiEquipmentPhysicalContext != null) {
            if (logger.isInfoEnabled()) {
                logger.info("Thread ({}/{}) has got the {} data for key ({}) from the cache service.",
                        Thread.currentThread().getName(), Thread.currentThread().getId(), "TapiEquipmentPhysicalContext", lResourceKey);
            }
            return Pair.of(lTapiEquipmentPhysicalContext, false);
        }

        boolean lResourceRegistered = false;

        // If registration fails, this returns (null, false): the caller builds the context without
        // publishing it to other threads.
        lResourceRegistered = resourceRegistry.register(lResourceKey);

        // subsequent thread
        if (lResourceRegistered && resourceRegistry.shouldWaitForResult()) {
            // wait for prepared context by another thread
            lTapiEquipmentPhysicalContext =
                    resourceRegistry.waitForResult(TapiEquipmentPhysicalContext.class);
            // A waiting thread returns true so that the caller unregisters its registration. If
            // the waited result is null, the caller falls back to building the context itself.
            return Pair.of(lTapiEquipmentPhysicalContext, true);

        }
        if (logger.isInfoEnabled()) {
            logger.info("PhysicalContext retrieval started...");
        }

        // Reached by the first registrant (null, true) or an unregistered caller (null, false).
        // Either way the context is still null, which triggers the build in the caller.
        return Pair.of(lTapiEquipmentPhysicalContext, lResourceRegistered);
    }

    /**
     * Helper method to get physical context and emit the response.
     *
     * @param aInDepthEnum
     * @param aInFields
     * @param emitter
     * @param applyFilterLock
     * @throws IOException
     */
    private TapiEquipmentPhysicalContext handleGetTapiEquipPhyCxtAndEmit(final TapiObjectDepthEnumType aInDepthEnum, final String aInFields, final ResponseBodyEmitter emitter,
                                                                         final boolean isChunked, final Object applyFilterLock) throws IOException {
        // Stays null on the chunked path, because chunks are streamed and never collected into one
        // result.
        TapiEquipmentPhysicalContext tapiEquipPhyContextNotChunked = null;

        // At DEPTH_1 or below, the devices themselves are not expanded, so a single context with
        // an empty device list is sent. It is marked as the last chunk when chunking, so the
        // client still sees a terminating chunk.
        if (!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            TapiEquipmentPhysicalContext tapiEquipPhyContext = new TapiEquipmentPhysicalContext();

            if (isChunked) {
                tapiEquipPhyContext.setIsLastChunk(true);
            }

            tapiEquipPhyContext.setDevice(new ArrayList<>());

            sendEmitterResponse(tapiEquipPhyContext, emitter);

            tapiEquipPhyContextNotChunked = !isChunked ? tapiEquipPhyContext : null;

            return tapiEquipPhyContextNotChunked;
        }

        if (isChunked) {
            // The chunked path reads UUIDs fresh and skips the resource registry entirely, so
            // concurrent chunked requests do not share work.
            List<String> deviceUuidsAll = tapiEquipmentDao.getListOfUuids(ElementTypeEnum.DEVICE);
            Queue<List<String>> chunks = tapiCommonUtil.getChunkedQueue(deviceUuidsAll, "physical-context");

            // Taken before polling empties the queue. Example with three chunks: the counter
            // reaches 1 and 2 (isLastChunk false), then 3, which equals chunkCount (true).
            int chunkCount = chunks.size();
            int counter = 0;

            while (!chunks.isEmpty()) {
                List<String> deviceUuidsChunked = chunks.poll();

                counter++;

                // Each chunk is built in its own transaction, so an earlier chunk may already have
                // been sent when a later one fails.
                TapiEquipmentPhysicalContext tapiEquipPhyContext = txHelper.processInTransaction(() ->
                        getEquipPhyCxtForDeviceList(aInDepthEnum, deviceUuidsChunked, aInFields));

                // apply filter.
                synchronized (applyFilterLock) {
                    // The lock is supplied by the caller, so every request passing the same object
                    // filters one at a time, while the DAO reads above still run in parallel.
                    tapiEquipPhyContext = fieldsFilter.apply(tapiEquipPhyContext, aInFields);
                }

                if (chunkCount == counter) {
                    tapiEquipPhyContext.setIsLastChunk(true);
                } else {
                    tapiEquipPhyContext.setIsLastChunk(false);
                }


                sendEmitterResponse(tapiEquipPhyContext, emitter);
            }
        } else {
            // Goes through the public getter so that the non-chunked full result is shared through
            // the registry and cache with other callers.
            tapiEquipPhyContextNotChunked = getTapiEquipmentPhysicalContext(aInDepthEnum, aInFields);

            // apply filter.
            synchronized (applyFilterLock) {
                // The filter applies to the object returned by getTapiEquipmentPhysicalContext,
                // and that same object may already have been handed to other threads through the
                // registry.
                tapiEquipPhyContextNotChunked = fieldsFilter.apply(tapiEquipPhyContextNotChunked, aInFields);
            }

            sendEmitterResponse(tapiEquipPhyContextNotChunked, emitter);
        }

        return tapiEquipPhyContextNotChunked;
    }

    /*
      This getTapiEquipmentPhysicalContextAndEmitResponse() is for query async pattern
       get and send response incremental and async in loop proceeding.
    */
    @Override
    public void getTapiEquipmentPhysicalContextAndEmitResponse
    (final TapiObjectDepthEnumType aInDepthEnum, final String aInFields,
     final ResponseBodyEmitter emitter, final boolean isChunked, final Object filterApplyLock) {
        // Every route ends by completing the emitter, and any exception from any route, including
        // IOException from sending, completes the emitter with that error instead of propagating.
        try {
            /*
              Apply filter at location in the flow where entity fields
              and attributes requested to be returnable.
            */
            // Get user specified fields for this API
            TapiRestFields lFields = fieldsFilter.getTapiFields(aInFields, TapiContextEnumType.TAPI_CONTEXT_EQUIP);

            // When the field list excludes devices, one empty context is sent and the stream
            // completes without querying the DAO.
            if (!lFields.queryTapiEquipDevices()) {

                if (logger.isInfoEnabled()) {
                    logger.info("T-API Equipment Physical Context: User specified fields \"{}\" does not match device. Skip equipment devices.",
                            lFields.getFields());
                }

                sendEmitterResponse(new TapiEquipmentPhysicalContext(), emitter);
                emitter.complete();
                return;
            }

            // Get all of the uuids first.
            List<String> deviceUuidsAll = tapiEquipmentDao.getListOfUuids(ElementTypeEnum.DEVICE);

            /*
             Handle Uuid Fields depth 2,3,4 and return response
             not considering for internal encapsulated object memory access elements.
            */
            if (lFields.isTapiContext_with_UUIDField("device") || aInDepthEnum.decrement().isGreaterThan(DEPTH_1)
                    && (lFields.isTapiContext_with_UUIDField("access-port")
                    || lFields.isTapiContext_with_UUIDField("equipment"))
                    || aInDepthEnum.decrement().decrement().isGreaterThan(DEPTH_1)
                    && lFields.isTapiContext_with_UUIDField("contained-holder")) {

                if (isChunked) {

                    // The chunk source is the UUID list read above, so these chunks and the route
                    // below each list devices independently.
                    Queue<List<String>> chunks = tapiCommonUtil.getChunkedQueue(deviceUuidsAll, "physical-context");

                    int chunkCount = chunks.size();
                    int counter = 0;

                    while (!chunks.isEmpty()) {
                        List<String> deviceUuidsChunked = chunks.poll();

                        counter++;

                        TapiEquipmentPhysicalContext tapiEquipPhyContext =
                                getPhysicalContextUuidFields(lFields, aInDepthEnum, deviceUuidsChunked);

                        // Marks only the final chunk as last. Each chunk is a separate
                        // getPhysicalContextUuidFields call, so its fetch failures are logged and
                        // produce a partial chunk rather than an error.
                        if (chunkCount == counter) {
                            tapiEquipPhyContext.setIsLastChunk(true);
                        } else {
                            tapiEquipPhyContext.setIsLastChunk(false);
                        }

                        sendEmitterResponse(tapiEquipPhyContext, emitter);
                    }
                } else {
                    TapiEquipmentPhysicalContext tapiEquipPhyContext =
                            getPhysicalContextUuidFields(lFields, aInDepthEnum, deviceUuidsAll);

                    // Non-chunked UUID responses are built straight from the DAO and never pass
                    // through the registry, cache or fields filter.
                    sendEmitterResponse(tapiEquipPhyContext, emitter);
                }
                emitter.complete();
                return;
            }

            /*
             Handle all other fields requests other than UUID fields at depth 2,3,4
            */
            handleGetTapiEquipPhyCxtAndEmit(aInDepthEnum, aInFields, emitter, isChunked, filterApplyLock);

            emitter.complete();

        } catch (final Exception ex) {
            // The error completion comes before the log call, so the client is released even if
            // logging is slow.
            emitter.completeWithError(ex);
            logger.warn("Exception during tapi equipment physical context get and emit stackTrace  {}:  ",
                    ExceptionUtils.getStackTrace(ex));
        }
    }


    /**
     * Helper method to send response with the emitter.
     *
     * @param tapiEquipmentPhysicalContext
     * @param emitter
     * @throws IOException
     */
    private void sendEmitterResponse(TapiEquipmentPhysicalContext tapiEquipmentPhysicalContext, ResponseBodyEmitter emitter) throws IOException {
        // Every payload, whether full, chunked or empty, is wrapped the same way before send, so
        // the client always receives one wrapper per emitted context.
        TapiEquipmentPhysicalContextWrapper equipPhysicalContextWrapper = new TapiEquipmentPhysicalContextWrapper();

        equipPhysicalContextWrapper.setTapiEquipmentphysicalContext(tapiEquipmentPhysicalContext);
        emitter.send(equipPhysicalContextWrapper);
    }


    @Override
    public TapiEquipmentPhysicalContext getEquipPhyCxtForDeviceList(TapiObjectDepthEnumType aInDepthEnum, List<String> deviceUuidList, String aInFields) {

        // The device list is handed only to tapiCommonUtil. The DAO detail queries below take just
        // a depth, not the list.
        tapiCommonUtil.insertIntoTopTempString(deviceUuidList);
        TapiEquipmentPhysicalContext lTapiEquipmentPhysicalContext = new TapiEquipmentPhysicalContext();
        List<TapiEquipmentDevice> tapiEquipmentDeviceList = new ArrayList<TapiEquipmentDevice>();
        Map<String, List<TapiEquipmentEquipment>> tapiEquipmentEquipmentsList = null;
        Map<String, List<TapiEquipmentAccessPort>> tapiEquipmentAccessPortList = null;

        if (logger.isInfoEnabled()) {
            logger.info("PhysicalContext retrieval started...");
        }
        try {
            // At DEPTH_1 or below, no query runs and the context gets an empty device list. A
            // DEPTH_2 request fetches only devices, and only deeper requests also fetch and attach
            // access ports and equipment.
            if (aInDepthEnum.isGreaterThan(DEPTH_1)) {

                if (aInDepthEnum.decrement().isGreaterThan(DEPTH_1)) {

                    // Child objects are requested one depth step below the devices (two decrements
                    // from the input, versus one for devices), so nested levels shrink as they go
                    // deeper.
                    tapiEquipmentAccessPortList = tapiEquipmentDao.getTapiEquipmentAccessPortDetails(aInDepthEnum.decrement().decrement());
                    tapiEquipmentEquipmentsList = tapiEquipmentDao.getTapiEquipmentEquipmentsDetails(aInDepthEnum.decrement().decrement());

                    if (logger.isDebugEnabled()) {
                        logger.debug("Equipment details retrieved successfully {}: ", tapiEquipmentEquipmentsList);
                    }
                    tapiEquipmentDeviceList = tapiEquipmentDao.getTapiEquipmentDeviceDetails(aInDepthEnum.decrement());
                    if (logger.isDebugEnabled()) {
                        logger.debug("Device details retrieved successfully {}: ", tapiEquipmentDeviceList);
                    }

                    if (logger.isInfoEnabled()) {
                        logger.info("Started setting equipments details in device object...");
                    }

                    for (TapiEquipmentDevice device : tapiEquipmentDeviceList) {

                        // Devices with no entry in the map get an empty list rather than null, so
                        // the device's equipment field is never left unset on this branch.
                        if (tapiEquipmentEquipmentsList.get(device.getUuid()) == null) {
                            device.setEquipment(new ArrayList<TapiEquipmentEquipment>());
                        } else {
                            device.setEquipment(tapiEquipmentEquipmentsList.get(device.getUuid()));
                        }
                    }
                    if (logger.isInfoEnabled()) {
                        logger.info("completed setting equipments details in device object...");
                    }

                    if (logger.isDebugEnabled()) {
                        logger.debug("AccessPort details  retrieved successfully with size {}: ", tapiEquipmentAccessPortList.size());
                    }
                    if (logger.isInfoEnabled()) {
                        logger.info("Started setting access-ports details in device object...");
                    }

                    for (TapiEquipmentDevice device : tapiEquipmentDeviceList) {

                        // Uses the same rule as for equipment: a device missing from the
                        // access-port map gets an empty list.
                        if (tapiEquipmentAccessPortList.get(device.getUuid()) == null) {
                            device.setAccessPort(new ArrayList<TapiEquipmentAccessPort>());
                        } else {
                            device.setAccessPort(tapiEquipmentAccessPortList.get(device.getUuid()));
                        }
                    }
                    if (logger.isInfoEnabled()) {
                        logger.info("Completed setting access-ports details in device object...!");
                    }

                } else {

                    tapiEquipmentDeviceList = tapiEquipmentDao.getTapiEquipmentDeviceDetails(aInDepthEnum.decrement());
                }

                if (logger.isInfoEnabled()) {
                    logger.info("PhysicalContext retrieval completed Successfully...!");
                }
            }

        } catch (Exception e) {

            logger.warn("Exception during retrieval of physicalContext  {}: ", e.toString());
            logger.warn("Exception during retrieval of physical Context stackTrace  {}:  ", ExceptionUtils.getStackTrace(e));
            // Any failure, checked exceptions included, is logged twice and rethrown unchecked.
            // This lets processInTransaction callers and the RuntimeException handler in
            // getTapiEquipmentPhysicalContext see it.
            throw new RuntimeException(e);
        }

        lTapiEquipmentPhysicalContext.setDevice(tapiEquipmentDeviceList);

        logger.debug("Returning tapiEquipmentPhysicalContext");
        return lTapiEquipmentPhysicalContext;
    }

    /**
     * Builds skeleton objects for the first matching UUID field, checked in the order device,
     * access-port, equipment, contained-holder, and returns at the first match. Each deeper level
     * is tried only if the depth allows it.
     */
    public TapiEquipmentPhysicalContext getPhysicalContextUuidFields(
            TapiRestFields lFields, TapiObjectDepthEnumType aInDepthEnum, List<String> deviceUuidList) {

        TapiEquipmentPhysicalContext lTapiEquipmentPhysicalContext = new TapiEquipmentPhysicalContext();

        try {
            // At DEPTH_1 or below the context is returned with its device list unset, unlike
            // getEquipPhyCxtForDeviceList, which sets an empty list.
            if (!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                return lTapiEquipmentPhysicalContext;
            }
            // depth 2 : physical-context/device

            List<TapiEquipmentDevice> tapiEquipmentDeviceList = new ArrayList<TapiEquipmentDevice>();

            if (lFields.isTapiContext_with_UUIDField("device")) {

                // The device level needs no DAO call: each UUID from the input list becomes a
                // device object holding only that UUID.
                for (String uuid : deviceUuidList) {

                    TapiEquipmentDevice tapiEquipmentDevice = new TapiEquipmentDevice();
                    tapiEquipmentDevice.setUuid(uuid);
                    tapiEquipmentDeviceList.add(tapiEquipmentDevice);
                }
                lTapiEquipmentPhysicalContext.setDevice(tapiEquipmentDeviceList);
                return lTapiEquipmentPhysicalContext;
            }

            // The access-port and equipment levels require that one decrement of the depth is
            // still above DEPTH_1, which is the same condition the streaming method checks before
            // routing here.
            if (!aInDepthEnum.decrement().isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                // depth not descendable to depth 3.
                return lTapiEquipmentPhysicalContext;
            }
            // depth 3 : physical-context/device/access-port

            if (lFields.isTapiContext_with_UUIDField("access-port")) {
                for (String uuid : deviceUuidList) {

                    // One DAO call per device UUID. The resulting device objects carry only their
                    // access-port lists and no UUID of their own.
                    List<TapiEquipmentAccessPort> tapiEquipmentDeviceAccessPort = tapiEquipmentDao.getTapiEquipmentAccessPortUuidDetails(uuid);

                    TapiEquipmentDevice tapiEquipmentDevice = new TapiEquipmentDevice();
                    tapiEquipmentDevice.setAccessPort(tapiEquipmentDeviceAccessPort);
                    tapiEquipmentDeviceList.add(tapiEquipmentDevice);
                }
                lTapiEquipmentPhysicalContext.setDevice(tapiEquipmentDeviceList);
                return lTapiEquipmentPhysicalContext;
            }

            // depth 3 : physical-context/device/equipment

            if (lFields.isTapiContext_with_UUIDField("equipment")) {
                for (String uuid : deviceUuidList) {

                    // As with access ports, there is one query per device, and the device object
                    // holds only the equipment list returned for that UUID.
                    List<TapiEquipmentEquipment> tapiEquipmentDeviceEquipment = tapiEquipmentDao.getTapiEquipmentEquipmentsUuidDetails(uuid);

                    TapiEquipmentDevice tapiEquipmentDevice = new TapiEquipmentDevice();
                    tapiEquipmentDevice.setEquipment(tapiEquipmentDeviceEquipment);
                    tapiEquipmentDeviceList.add(tapiEquipmentDevice);
                }
                lTapiEquipmentPhysicalContext.setDevice(tapiEquipmentDeviceList);
                return lTapiEquipmentPhysicalContext;
            }

            // Contained holders need two decrements above DEPTH_1, which is one level deeper than
            // access ports and equipment.
            if (!aInDepthEnum.decrement().decrement().isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                return lTapiEquipmentPhysicalContext;
            }

            // depth 4 : physical-context/device/equipment/contained-holder
            if (lFields.isTapiContext_with_UUIDField("contained-holder")) {

                for (String uuid : deviceUuidList) {

                    TapiEquipmentDevice tapiEquipmentDevice = new TapiEquipmentDevice();
                    List<TapiEquipmentEquipment> tapiEquipmentList = tapiEquipmentDao.getTapiEquipmentEquipmentsUuidDetails(uuid);
                    List<TapiEquipmentEquipment> tapiEquipList = new ArrayList<TapiEquipmentEquipment>();
                    for (TapiEquipmentEquipment tapiEquipment : tapiEquipmentList) {

                        // One holder query per equipment item within each device, so the call
                        // count grows with devices times equipment. Each new equipment object
                        // carries only its holder list.
                        List<TapiEquipmentHolder> tapiEquipmentHolderList = tapiEquipmentDao.getTapiEquipmentContainerHolderUuidDetails(tapiEquipment.getUuid());
                        TapiEquipmentEquipment tapiEquip = new TapiEquipmentEquipment();
                        tapiEquip.setContainedHolder(tapiEquipmentHolderList);
                        tapiEquipList.add(tapiEquip);
                    }
                    tapiEquipmentDevice.setEquipment(tapiEquipList);
                    tapiEquipmentDeviceList.add(tapiEquipmentDevice);
                }
                lTapiEquipmentPhysicalContext.setDevice(tapiEquipmentDeviceList);
                return lTapiEquipmentPhysicalContext;
            }
        } catch (Exception e) {

            // Only the exception text is logged, and the context built so far is returned. When
            // the failure happens before setDevice, that context has no device list.
            logger.warn("Exception during retrieval of physicalContext  {}: ", e.toString());
        }

        return lTapiEquipmentPhysicalContext;
    }

    /**
     * This method fetches the reference data at class level whenever NB
     * invoked REST to read complete data ANY Objects/attributes at Context level.
     * Returns TapiEquipmentAccessPort Object.
     */
    @Override
    public TapiEquipmentAccessPort getTapiEquipmentAccessPort(String uuid, String accessPortUuid, TapiObjectDepthEnumType aInDepthEnum) {
        // Depth validity check
        if (aInDepthEnum.isInvalid()) {

            if (logger.isInfoEnabled()) {
                logger.info("Invalid depth detected. Please check the code.");
            }
            return null;
        }

        // The key is built from the access-port UUID and the depth only; the device UUID plays no
        // part in it.
        String lResourceKey = resourceRegistry.getRegistrationKey(accessPortUuid,
                aInDepthEnum, null);

        TapiEquipmentAccessPort lTapiEquipmentAccessPort = null;

        // When bypassing, the cache read is skipped, but the DAO result below is still written to
        // the cache.
        if (!isBypassCache) {
            lTapiEquipmentAccessPort =
                    resourceRegistry.getCachedResultIfPresent(lResourceKey, TapiEquipmentAccessPort.class);
        }

        if (lTapiEquipmentAccessPort != null) {
            // Even on a cache hit, this DAO call receives both UUIDs, so the device/access-port
            // pair is still passed to the DAO.
            tapiEquipmentDao.checkAccessPortUuidsAndPopulateIdentifier(uuid, accessPortUuid);
            if (logger.isInfoEnabled()) {
                logger.info("Thread ({}/{}) has got the {} data for key ({}) from the cache service.",
                        Thread.currentThread().getName(), Thread.currentThread().getId(),
                        lTapiEquipmentAccessPort.getClass().getSimpleName(), lResourceKey);
            }

        } else {

            lTapiEquipmentAccessPort = tapiEquipmentDao.getTapiEquipmentAccessPortRef(
                    uuid, accessPortUuid, aInDepthEnum);
            // Register cache for only Class level Ref validation/fetch.
            if (lTapiEquipmentAccessPort != null) {
                // Null results are not cached, so a lookup that finds nothing reaches the DAO
                // again on every call.
                resourceRegistry.getTapiCacheService().put(lResourceKey, lTapiEquipmentAccessPort);
            }
        }

        return lTapiEquipmentAccessPort;
    }

    /**
     * This method fetches the reference data at class level whenever NB
     * invoked REST to read complete data ANY Objects/attributes at Context level.
     * Returns Tapi Equipment Equipment.
     */
    @Override
    public TapiEquipmentEquipment getTapiEquipment(String uuid, String equipmentUuid, TapiObjectDepthEnumType aInDepthEnum) {
        // Depth validity check
        if (aInDepthEnum.isInvalid()) {

            if (logger.isInfoEnabled()) {
                logger.info("Invalid depth detected. Please check the code.");
            }
            return null;
        }

        // As for access ports, the key uses only the equipment UUID and the depth.
        String lResourceKey = resourceRegistry.getRegistrationKey(equipmentUuid,
                aInDepthEnum, null);

        TapiEquipmentEquipment lTapiEquipmentEquipment = null;

        if (!isBypassCache) {
            lTapiEquipmentEquipment =
                    resourceRegistry.getCachedResultIfPresent(lResourceKey, TapiEquipmentEquipment.class);
        }

        if (lTapiEquipmentEquipment != null) {
            // On a cache hit, the DAO still receives the device and equipment UUIDs together.
            tapiEquipmentDao.checkEquipmentUuidsAndPopulateIdentifier(uuid, equipmentUuid);
            if (logger.isInfoEnabled()) {
                logger.info("Thread ({}/{}) has got the {} data for key ({}) from the cache service.",
                        Thread.currentThread().getName(), Thread.currentThread().getId(),
                        lTapiEquipmentEquipment.getClass().getSimpleName(), lResourceKey);
            }

        } else {

            lTapiEquipmentEquipment = tapiEquipmentDao.getTapiEquipmentRef(
                    uuid, equipmentUuid, aInDepthEnum);
            // Register cache for only Class level Ref validation/fetch.
            if (lTapiEquipmentEquipment != null) {
                // Only non-null equipment is cached, so a lookup that finds nothing is fetched
                // again on each call.
                resourceRegistry.getTapiCacheService().put(lResourceKey, lTapiEquipmentEquipment);
            }
        }

        return lTapiEquipmentEquipment;
    }

    /**
     * This method fetches only the list of device UUID field values,
     * populating one pool with MultiThread,
     * returing TapiEquipmentPhysicalContext object.
     */
    @Override
    public TapiEquipmentPhysicalContext getTapiEquipmentDeviceUuids() {

        // Checks the cache first, under the fixed key, regardless of depth or fields.
        TapiEquipmentPhysicalContext lPhysicalContext
                = resourceRegistry
                .getCachedResultIfPresent(RESOURCE_KEY_EQUIP_DEVICE_UUIDS, TapiEquipmentPhysicalContext.class);

        // If data is already present in the cache.
        if (lPhysicalContext != null) {
            if (logger.isInfoEnabled()) {
                logger.info("Thread ({}/{}) has got the {} data for key ({}) from the cache service.",
                        Thread.currentThread().getName(), Thread.currentThread().getId(),
                        "TapiEquipmentPhysicalContextRef", RESOURCE_KEY_EQUIP_DEVICE_UUIDS);
            }
            return lPhysicalContext;
        }
        boolean lResourceRegistered = false;
        try {
            // Registration happens inside the try, so the finally block unregisters it even when
            // the DAO read fails.
            lResourceRegistered = resourceRegistry.register(RESOURCE_KEY_EQUIP_DEVICE_UUIDS);

            // subsequent thread
            if (lResourceRegistered && resourceRegistry.shouldWaitForResult()) { // TODO - implement onError case.
                // wait for prepared context by another thread
                lPhysicalContext = resourceRegistry.waitForResult(TapiEquipmentPhysicalContext.class);
                // A waiting thread returns the shared result directly. The finally block still
                // releases this thread's own registration.
                return lPhysicalContext;
            }

            if (logger.isInfoEnabled()) {
                logger.info("Preparing T-API physical context for context with depth {}:", 3);
            }

            List<String> deviceIdentifiers = tapiEquipmentDao.getListOfUuids(ElementTypeEnum.DEVICE);
            // Sized to the number of UUIDs. Each device gets only its UUID, and the original order
            // of the UUIDs is kept.
            List<TapiEquipmentDevice> deviceUuidList = new ArrayList<TapiEquipmentDevice>(deviceIdentifiers.size());
            // Collecting the uuids into the list of TapiEquipmentDevice objects
            // Other attributes are set to null.
            deviceIdentifiers.stream().forEach(uuid -> {
                TapiEquipmentDevice deviceRef = new TapiEquipmentDevice();
                deviceRef.setUuid(uuid);
                deviceUuidList.add(deviceRef);
            });
            lPhysicalContext = new TapiEquipmentPhysicalContext();
            lPhysicalContext.setDevice(deviceUuidList);

            if (lResourceRegistered) {
                // Publishes before the finally block unregisters, so threads waiting on this key
                // get the list. An unregistered caller builds the list for itself only.
                resourceRegistry.setResultAndNotifyAll(lPhysicalContext);
            }

        } finally {
            if (lResourceRegistered) {
                resourceRegistry.unregister();
            }
        }

        return lPhysicalContext;
    }

    /**
     * This method fetches the reference/minimal data on device uuid
     * attribute and returns the TapiEquipmentDevice object.
     */
    @Override
    public TapiEquipmentDevice getTapiEquipmentDevice(String uuid, TapiObjectDepthEnumType aInDepthEnum) {
        // Depth validity check
        if (aInDepthEnum.isInvalid()) {

            if (logger.isInfoEnabled()) {
                logger.info("Invalid depth detected. Please check the code.");
            }
            return null;
        }

        // The key uses the device UUID and the depth. Unlike the equipment and access-port
        // getters, a cache hit here makes no further DAO call.
        String lResourceKey = resourceRegistry.getRegistrationKey(uuid, aInDepthEnum, null);

        TapiEquipmentDevice lTapiEquipmentDevice = null;

        if (!isBypassCache) {
            lTapiEquipmentDevice =
                    resourceRegistry.getCachedResultIfPresent(lResourceKey, TapiEquipmentDevice.class);
        }

        if (lTapiEquipmentDevice != null) {
            if (logger.isInfoEnabled()) {
                logger.info("Thread ({}/{}) has got the {} data for UUID ({}) from the cache service.",
                        Thread.currentThread().getName(), Thread.currentThread().getId(),
                        lTapiEquipmentDevice.getClass().getSimpleName(), lResourceKey);
            }

        } else {

            lTapiEquipmentDevice = tapiEquipmentDao.getgetTapiEquipmentDeviceRef(uuid, aInDepthEnum);
            // Register cache for only Class level Ref validation/fetch.
            if (lTapiEquipmentDevice != null) {
                // Cached only when the DAO returns a device, so lookups that find nothing go to
                // the DAO on each call.
                resourceRegistry.getTapiCacheService().put(lResourceKey, lTapiEquipmentDevice);
            }
        }

        return lTapiEquipmentDevice;
    }

}
