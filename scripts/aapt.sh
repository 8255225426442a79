#!/usr/bin/env bash
# Unpacks the AARs (classes onto the class path, resources compiled), then links the app's
# resources with theirs against Debian's framework-res.apk and writes R for every package.
set -euo pipefail
base=$1; target=$2
fw=/usr/share/android-framework-res/framework-res.apk
aar=$target/aar; work=$target/aapt; flat=$work/flat
rm -rf "$work"; mkdir -p "$flat" "$target/classes" "$target/generated-sources/r"
links=(); pkgs=()
for f in "$aar"/*.aar; do
  n=$(basename "$f" .aar); d=$work/lib/$n
  mkdir -p "$d"; unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$target/classes" -x 'META-INF/*'
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o "$flat/$n.zip"
    links+=(-R "$flat/$n.zip")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt2 compile --dir "$base/src/main/res" -o "$flat/app.zip"
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt2 link -I "$fw" --manifest "$base/src/main/AndroidManifest.xml" "${links[@]}" -R "$flat/app.zip" \
  "${assets[@]}" --auto-add-overlay --java "$target/generated-sources/r" --extra-packages "$extra" \
  -o "$target/resources.ap_"
