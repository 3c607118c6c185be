package com.lornetec.live800lib.live800sdk.manager;
