package com.nokia.nrct.tapi.common.utils;

import java.util.function.Supplier;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

//Runs the given supplier inside a transaction, joining an existing one if present
@Service
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class TransactionHelper {
    /**
     * The transaction applies only when this method is called through the Spring proxy, so a call
     * from inside this class runs without one.
     */
    @Transactional(propagation = Propagation.REQUIRED)
    public <T> T processInTransaction(Supplier<T> supplier) {
        return supplier.get();
    }
}
