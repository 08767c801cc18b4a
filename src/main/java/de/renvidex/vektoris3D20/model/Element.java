package de.renvidex.vektoris3D20.model;

import java.io.Serializable;

// base class of geometry-elements
public abstract class Element implements Serializable {
}
