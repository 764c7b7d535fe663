package com.sylatix.ces.core.data.model

/**
 * Base of the data types that custom view providers show.
 */
abstract class BaseDataModel
