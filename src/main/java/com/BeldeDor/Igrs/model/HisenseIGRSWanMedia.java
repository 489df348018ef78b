package com.BeldeDor.Igrs.model;

import java.io.Serializable;

/** Base of the online (video site) media the app pushes to a TV. */
public class HisenseIGRSWanMedia implements Serializable {

	private static final long serialVersionUID = 1L;
}
