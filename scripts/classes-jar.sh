#!/usr/bin/env bash
# Packs target/classes into a jar without directory entries for the test class path. The stub
# package "fonts" would otherwise shadow the "fonts/" folder that Robolectric's native runtime
# reads from android-all.
set -euo pipefail
python3 - "$1" <<'PY'
import os, sys, zipfile
src = os.path.join(sys.argv[1], "classes")
with zipfile.ZipFile(os.path.join(sys.argv[1], "app-classes.jar"), "w", zipfile.ZIP_STORED, strict_timestamps=False) as jar:
    for root, _, files in os.walk(src):
        for name in files:
            path = os.path.join(root, name)
            jar.write(path, os.path.relpath(path, src))
PY
