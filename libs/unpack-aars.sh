#!/usr/bin/env bash
# Run in libs/target: explodes each AAR, puts its classes in classes/, makes its res acceptable to
# Debian's aapt (v1) and lists the resource packages for the app's aapt call.
set -e
rm -rf aar classes && mkdir -p aar classes
for f in aar-files/*.aar; do unzip -qo "$f" -d "aar/$(basename "$f" .aar)"; done
for d in aar/*; do
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d classes -x 'META-INF/MANIFEST.MF'; done
done
# The old support library and android.arch AARs are only there for arouter-api's classes.
rm -rf aar/support-* aar/viewmodel-1.1.1
find aar -path '*/res/values*/*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
find aar -path '*/res/*.xml' ! -path '*/res/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
for d in aar/*; do
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1
done | sort -u | paste -sd: > packages.txt
