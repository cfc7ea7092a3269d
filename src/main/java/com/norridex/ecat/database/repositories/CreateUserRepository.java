/*
 * Constructs with an Application and an ExecutorService but keeps neither, holding no state.
 */
package com.norridex.ecat.database.repositories;

import android.app.Application;

import java.util.concurrent.ExecutorService;

public class CreateUserRepository {
    public CreateUserRepository(Application application, ExecutorService executorService){
    }
}
